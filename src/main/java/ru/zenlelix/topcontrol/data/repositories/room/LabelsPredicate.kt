/*
 * Predicate that keeps only label templates whose chain id equals the given chain's id; the
 * answered position is not checked.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData

internal class LabelsPredicate(
    private val chain: AnsweredChainData
) : (LabelData) -> Boolean {
    override fun invoke(label: LabelData): Boolean = label.chainId == chain.id
}
