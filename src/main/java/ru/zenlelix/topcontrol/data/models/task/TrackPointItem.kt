package ru.zenlelix.topcontrol.data.models.task

/**
 * A point of a track; time in epoch seconds, speed in km/h.
 */
data class TrackPointItem(
    val latitude: Double,
    val longitude: Double,
    val time: Long = 0,
    val speed: Float = 0f,
    val accuracy: Float = 0f
)
