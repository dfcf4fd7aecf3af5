package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

/**
 * Answer of a check-in (GEO) component: where and when the agent checked in (epoch seconds).
 * Stored in AnsweredComponentData as JSON.
 */
data class CheckInAnswer(
    val latitude: Double,
    val longitude: Double,
    val time: Long
)
