package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

/**
 * A reason the agent can pick when cancelling a task; id goes to cancelAssignedTask.
 */
data class RejectionReasonItem(
    val id: Int,
    val name: String
) : Serializable
