/*
 * Serializable map marker that groups tasks under one coordinate list, with a priority and
 * optional display fields. markerId, tasks and taskList only return id and task under other names.
 */
package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

class MarkerItem(
    val id: Int,
    val coord: ArrayList<Double>,
    val name: String? = null,
    val address: String? = null,
    val marker: String?,
    val task: List<TaskItem>,
    val research: Boolean? = null,
    val markerPriority: Int,
    val tintUrl: String? = null
) : Serializable {

    /**
     * Copies marker into tintUrl as well and leaves name, address and research null.
     */
    constructor(
        markerId: Int,
        coord: ArrayList<Double>,
        taskList: List<TaskItem>,
        markerPriority: Int,
        marker: String?
    ) : this(
        id = markerId,
        coord = coord,
        marker = marker,
        task = taskList,
        markerPriority = markerPriority,
        tintUrl = marker
    )

    val markerId: Int
        get() = id

    val tasks: List<TaskItem>
        get() = task

    val taskList: List<TaskItem>
        get() = task
}
