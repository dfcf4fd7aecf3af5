package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

/**
 * A label of a chain in a chain manager: prefix, the answer of component
 * [questionComponentId] as text, postfix.
 */
data class LabelItem(
    val questionComponentId: Int,
    val prefix: String?,
    val value: String,
    val postfix: String?,
    val type: String?
)
