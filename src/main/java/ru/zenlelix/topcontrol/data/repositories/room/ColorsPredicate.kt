package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData

/**
 * Keeps the components answered in this chain at the chain's current answered position.
 */
internal class ColorsPredicate(
    private val chain: AnsweredChainData
) : (AnsweredComponentData) -> Boolean {
    override fun invoke(it: AnsweredComponentData): Boolean =
        it.chainId == chain.id && it.answeredPosition == chain.answeredPosition
}
