/*
 * One label line built from a prefix, a value, a postfix and an optional type.
 */
package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

data class LabelItem(
    val questionComponentId: Int,
    val prefix: String?,
    val value: String,
    val postfix: String?,
    val type: String?
)
