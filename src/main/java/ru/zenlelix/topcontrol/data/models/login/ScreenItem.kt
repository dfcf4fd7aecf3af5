/*
 * Serializable description of one screen; id defaults to 0 and text fields to null.
 */
package ru.zenlelix.topcontrol.data.models.login

import java.io.Serializable

data class ScreenItem(
    val id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val title: String? = null,
    val platform: String? = null
) : Serializable
