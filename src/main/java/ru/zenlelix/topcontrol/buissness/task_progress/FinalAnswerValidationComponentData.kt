package ru.zenlelix.topcontrol.buissness.task_progress

/**
 * A colour setting of a component's final answer: the raw JSON text
 * {"condition": ..., "color": ...} as the component params keep it.
 */
data class FinalAnswerValidationComponentData(
    val setting: String
)
