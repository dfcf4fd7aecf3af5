/*
 * Predicate that passes only non-null states, for example when filtering a list of nullable
 * StateData.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData

internal object StateNotNullPredicate : (StateData?) -> Boolean {
    override fun invoke(state: StateData?) = state != null
}
