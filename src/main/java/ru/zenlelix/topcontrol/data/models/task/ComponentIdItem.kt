package ru.zenlelix.topcontrol.data.models.task

import java.io.Serializable

/**
 * Full key of an answered component. Passed as navigation data and kept in prefs.
 */
data class ComponentIdItem(
    val id: Int = 0,
    val chainId: Int = 0,
    val answeredPosition: Int = 0,
    val questionId: Int = 0,
    val executionId: Int = 0
) : Serializable
