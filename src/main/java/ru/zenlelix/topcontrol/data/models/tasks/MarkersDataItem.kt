/*
 * Four nullable lists: available and assigned markers, and available and assigned testing tasks.
 */
package ru.zenlelix.topcontrol.data.models.tasks

class MarkersDataItem(
    val tasksAvailable: List<MarkerItem>?,
    val tasksAssigned: List<MarkerItem>?,
    val testingAvailable: List<TaskItem>?,
    val testingAssigned: List<TaskItem>?
)
