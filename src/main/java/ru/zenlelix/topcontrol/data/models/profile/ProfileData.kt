package ru.zenlelix.topcontrol.data.models.profile

import ru.zenlelix.topcontrol.data.models.login.ScreenItem

/**
 * The agent's profile; home_geo/work_geo are "lat,lon" texts as the profile update sends them.
 */
data class ProfileData(
    val id: Int,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val home_geo: String? = null,
    val work_geo: String? = null,
    val screens: List<ScreenItem>? = null
)
