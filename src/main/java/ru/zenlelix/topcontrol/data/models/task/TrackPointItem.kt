/*
 * Track point whose time, speed and accuracy default to zero.
 */
package ru.zenlelix.topcontrol.data.models.task

data class TrackPointItem(
    val latitude: Double,
    val longitude: Double,
    val time: Long = 0,
    val speed: Float = 0f,
    val accuracy: Float = 0f
)
