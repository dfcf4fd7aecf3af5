package ru.zenlelix.topcontrol.data.models.profile

/**
 * A user status (at work, on break, ...).
 */
data class StatusItem(
    val id: Int,
    val name: String,
    val color: String? = null
)
