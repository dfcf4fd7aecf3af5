/*
 * One chain shown inside a chain-manager component, with labels and display details such as color
 * and image.
 */
package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData

data class ChainInComponentItem(
    val id: Int,
    val position: Int,
    val executionId: Int,
    val labels: List<LabelItem> = emptyList(),
    val isValid: Boolean = false,
    val color: Int? = null,
    val imageUrl: String? = null
) {
    /**
     * Keeps only the id, position and execution id, with position renamed to answeredPosition.
     */
    fun parse(): AnsweredChainData = AnsweredChainData(
        id = id,
        answeredPosition = position,
        executionId = executionId
    )
}
