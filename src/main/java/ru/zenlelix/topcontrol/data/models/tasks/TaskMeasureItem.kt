package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

/**
 * One measure of a task (result of TaskMeasureData.parse()).
 */
data class TaskMeasureItem(
    val id: Int,
    val name: String? = null,
    val value: String? = null
) : Serializable
