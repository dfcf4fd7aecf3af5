package ru.zenlelix.topcontrol.data.models.planning

/**
 * A kind of event the agent can create; [name] is the type code sent to the server.
 */
data class EventType(
    val id: Int,
    val name: String,
    val title: String? = null
)
