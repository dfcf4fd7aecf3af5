/*
 * Serializable task record in which every field except executionId has a default, so partial data
 * still builds an item. coord and markerId can be reassigned after creation.
 */
package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskDetailsData

/**
 * Times default to 0, lists to null and text to empty or null; cleaningType defaults to "visible"
 * and isCanCancel to true.
 */
data class TaskItem(
    val executionId: Int,
    val id: String = "",
    val severity: String = "",
    val issueTaskId: Int? = null,
    val actorId: Int = 0,
    var coord: ArrayList<Double>? = null,
    val location: ArrayList<ArrayList<Double>>? = null,
    val polygon: List<List<Double>>? = null,
    val name: String = "",
    val address: String? = null,
    val marker: String? = null,
    val markerPriority: Int = 0,
    var markerId: Int = 0,
    val tintUrl: String? = null,
    val research: Boolean? = null,
    val reservationTime: Long = 0,
    val complationTime: Long = 0,
    val deathTime: Long = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val instructions: String? = null,
    val state: Int? = null,
    val taskDetails: TaskDetailsData? = null,
    val position: Int = 0,
    val plannedStartTime: Long = 0,
    val plannedFinishTime: Long = 0,
    val phone: String? = null,
    val isInProgress: Boolean = false,
    val isCanCancel: Boolean = true,
    val dimensions: List<TaskDimensionItem>? = null,
    val measures: List<TaskMeasureItem>? = null,
    val cleaningType: String = "visible",
    val backup: Boolean = false,
    val distance: Double = 0.0
) : Serializable {

    /**
     * Because it is declared in the body, type is left out of equals, hashCode, copy and toString.
     */
    var type: String? = null

    /**
     * Returns isCanCancel under another name.
     */
    val canCancel: Boolean
        get() = isCanCancel
}
