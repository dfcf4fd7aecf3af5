/*
 * Polygon vertex with coordinates, an order position and optional start and end times.
 */
package ru.zenlelix.topcontrol.data.models.task

data class PolygonPointItem(
    val latitude: Double,
    val longitude: Double,
    val position: Int,
    val startTime: Long? = null,
    val endTime: Long? = null
)
