/*
 * Marks the source of a component_params row, and forms part of that table's key.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

enum class ComponentOrigin {
    Project,
    Selected
}
