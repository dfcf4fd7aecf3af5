package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

/**
 * A component whose typed value is saved on request (before its question is validated).
 */
interface Saveable {
    fun save()
}
