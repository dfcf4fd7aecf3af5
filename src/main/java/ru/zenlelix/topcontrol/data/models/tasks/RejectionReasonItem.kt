/*
 * Serializable rejection reason with an id and a name.
 */
package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

data class RejectionReasonItem(
    val id: Int,
    val name: String
) : Serializable
