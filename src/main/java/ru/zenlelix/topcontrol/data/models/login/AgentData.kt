package ru.zenlelix.topcontrol.data.models.login

import java.io.Serializable

/**
 * The signed-in agent. Kept in prefs (Gson), so every field has a default.
 */
data class AgentData(
    val id: Int = -1,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val screens: List<ScreenItem>? = null
) : Serializable
