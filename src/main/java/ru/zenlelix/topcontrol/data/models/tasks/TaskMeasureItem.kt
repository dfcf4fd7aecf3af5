/*
 * Serializable measure with an id and optional name and value.
 */
package ru.zenlelix.topcontrol.data.models.tasks

import java.io.Serializable

data class TaskMeasureItem(
    val id: Int,
    val name: String? = null,
    val value: String? = null
) : Serializable
