/*
 * Check-in latitude, longitude and time, kept as a single answered_components column.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

data class CheckInAnswer(
    val latitude: Double,
    val longitude: Double,
    val time: Long
)
