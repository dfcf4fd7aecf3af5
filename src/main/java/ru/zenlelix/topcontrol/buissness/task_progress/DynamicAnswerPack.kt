package ru.zenlelix.topcontrol.buissness.task_progress

/**
 * The answer [value] of component [componentId], handed to an answer provider.
 */
data class DynamicAnswerPack<T>(
    val componentId: Int,
    val value: T?
)
