/*
 * Function object that returns a chain's answered position; as an object, one shared instance
 * serves every caller.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData

internal object AnsweredPositionSelector : (AnsweredChainData) -> Int {
    override fun invoke(chain: AnsweredChainData): Int = chain.answeredPosition
}
