/*
 * Serializable composite key for a component; every field defaults to zero.
 */
package ru.zenlelix.topcontrol.data.models.task

import java.io.Serializable

data class ComponentIdItem(
    val id: Int = 0,
    val chainId: Int = 0,
    val answeredPosition: Int = 0,
    val questionId: Int = 0,
    val executionId: Int = 0
) : Serializable
