package ru.zenlelix.topcontrol.data.models.task

/**
 * The choice list of a component with its values.
 */
class EntityItem(
    val id: Int,
    val name: String?,
    val values: List<EntityValue>
)
