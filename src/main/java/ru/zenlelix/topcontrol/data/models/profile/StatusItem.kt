/*
 * Status with a required id and name and an optional color string.
 */
package ru.zenlelix.topcontrol.data.models.profile

data class StatusItem(
    val id: Int,
    val name: String,
    val color: String? = null
)
