/*
 * Entity with an id, an optional name and its list of values.
 */
package ru.zenlelix.topcontrol.data.models.task

class EntityItem(
    val id: Int,
    val name: String?,
    val values: List<EntityValue>
)
