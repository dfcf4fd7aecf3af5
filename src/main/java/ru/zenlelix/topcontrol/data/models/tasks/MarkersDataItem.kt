package ru.zenlelix.topcontrol.data.models.tasks

/**
 * The task lists of one server answer; an absent list stays null.
 */
class MarkersDataItem(
    val tasksAvailable: List<MarkerItem>?,
    val tasksAssigned: List<MarkerItem>?,
    val testingAvailable: List<TaskItem>?,
    val testingAssigned: List<TaskItem>?
)
