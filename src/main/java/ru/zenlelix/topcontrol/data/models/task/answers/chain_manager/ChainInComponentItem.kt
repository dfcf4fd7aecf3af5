package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData

/**
 * A chain added in a chain manager component: chain [id] answered at [position].
 * [isValid]: every component of the chain at this position passes validation.
 */
data class ChainInComponentItem(
    val id: Int,
    val position: Int,
    val executionId: Int,
    val labels: List<LabelItem> = emptyList(),
    val isValid: Boolean = false,
    val color: Int? = null,
    val imageUrl: String? = null
) {
    fun parse(): AnsweredChainData = AnsweredChainData(
        id = id,
        answeredPosition = position,
        executionId = executionId
    )
}
