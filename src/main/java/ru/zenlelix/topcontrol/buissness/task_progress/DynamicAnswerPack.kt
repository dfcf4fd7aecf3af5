/*
 * Pairs a component id with a nullable value of any type.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

data class DynamicAnswerPack<T>(
    val componentId: Int,
    val value: T?
)
