package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

/**
 * One dimension of a task (result of TaskDimensionData.parse()); id is its position in the
 * task's list.
 */
data class TaskDimensionItem(
    val id: Int,
    val name: String? = null,
    val value: String? = null
) : Serializable
