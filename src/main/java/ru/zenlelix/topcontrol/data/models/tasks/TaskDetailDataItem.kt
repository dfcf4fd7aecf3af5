/*
 * Serializable acceptance details of a task: acceptance type, accepted and rejected counts,
 * moderation time and files. Every field is nullable, so missing data stays null.
 */
package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.TaskFileAttachment
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.AcceptanceType

data class TaskDetailDataItem(
    val acceptanceType: AcceptanceType?,
    val isAccepted: Boolean?,
    val acceptedCount: Int?,
    val rejectedCount: Int?,
    val moderatedAt: Long?,
    val files: List<TaskFileAttachment>?
) : Serializable
