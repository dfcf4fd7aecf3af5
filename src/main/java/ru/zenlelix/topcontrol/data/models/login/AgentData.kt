/*
 * Serializable login agent record; id is -1 and every other field is null when not supplied.
 */
package ru.zenlelix.topcontrol.data.models.login

import java.io.Serializable

data class AgentData(
    val id: Int = -1,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val screens: List<ScreenItem>? = null
) : Serializable
