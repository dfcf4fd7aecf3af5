/*
 * Predicate that accepts a component only when its chain id matches the chain's id and its
 * answered position matches the chain's answered position.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData

internal class IsValidPredicate(
    private val chain: AnsweredChainData
) : (AnsweredComponentData) -> Boolean {
    override fun invoke(component: AnsweredComponentData) =
        component.chainId == chain.id && component.answeredPosition == chain.answeredPosition
}
