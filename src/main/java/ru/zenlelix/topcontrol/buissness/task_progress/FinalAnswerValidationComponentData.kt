/*
 * Holds one setting string, the only part ChainComponentsSyncLoader passes on.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

data class FinalAnswerValidationComponentData(
    val setting: String
)
