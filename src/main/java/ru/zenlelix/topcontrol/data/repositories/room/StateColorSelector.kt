/*
 * Reads the colour of a state, giving null when the state itself is null.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.state.models.StateData

internal object StateColorSelector : (StateData?) -> String? {
    override fun invoke(data: StateData?) = data?.color
}
