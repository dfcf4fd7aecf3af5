/*
 * Predicate that matches components to one chain entry: a component passes only if its chain id
 * equals the chain's id and its answered position equals the chain's answered position.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData

internal class ColorsPredicate(
    private val chain: AnsweredChainData
) : (AnsweredComponentData) -> Boolean {
    override fun invoke(component: AnsweredComponentData): Boolean =
        component.chainId == chain.id && component.answeredPosition == chain.answeredPosition
}
