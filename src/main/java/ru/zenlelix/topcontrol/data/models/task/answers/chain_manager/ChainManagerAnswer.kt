/*
 * Answer listing chains, tagged with producedChainId; a null list becomes an empty one, so isEmpty
 * is true in both cases.
 */
package ru.zenlelix.topcontrol.data.models.task.answers.chain_manager

import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class ChainManagerAnswer(
    val producedChainId: Int,
    value: List<ChainInComponentItem>?,
    validation: ValidationItem?
) : Answer<List<ChainInComponentItem>>(value ?: emptyList(), validation)
