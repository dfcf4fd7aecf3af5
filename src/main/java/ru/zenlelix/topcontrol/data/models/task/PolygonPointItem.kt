package ru.zenlelix.topcontrol.data.models.task

/**
 * A point of a polygon answer; [position] is its order in the polygon, times in epoch seconds.
 */
data class PolygonPointItem(
    val latitude: Double,
    val longitude: Double,
    val position: Int,
    val startTime: Long? = null,
    val endTime: Long? = null
)
