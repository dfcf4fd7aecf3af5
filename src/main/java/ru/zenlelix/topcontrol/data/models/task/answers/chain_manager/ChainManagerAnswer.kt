package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

/**
 * Chains added in a chain manager; [producedChainId] is the chain template they are made from.
 * A null list is kept as an empty one, so chains can be added to a new answer.
 */
class ChainManagerAnswer(
    val producedChainId: Int,
    value: List<ChainInComponentItem>?,
    validation: ValidationItem?
) : Answer<List<ChainInComponentItem>>(value ?: emptyList(), validation)
