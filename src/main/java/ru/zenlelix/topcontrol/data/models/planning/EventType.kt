/*
 * Event type with a required id and name and an optional title.
 */
package ru.zenlelix.topcontrol.data.models.planning

data class EventType(
    val id: Int,
    val name: String,
    val title: String? = null
)
