package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

/**
 * Where component params come from: the project template or a chain selected by a chain manager.
 */
enum class ComponentOrigin {
    Project,
    Selected
}
