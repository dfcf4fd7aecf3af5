/*
 * Profile record with a required id and nullable details; screens uses the same ScreenItem type as
 * AgentData.
 */
package ru.zenlelix.topcontrol.data.models.profile

import ru.zenlelix.topcontrol.data.models.login.ScreenItem

data class ProfileData(
    val id: Int,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val home_geo: String? = null,
    val work_geo: String? = null,
    val screens: List<ScreenItem>? = null
)
