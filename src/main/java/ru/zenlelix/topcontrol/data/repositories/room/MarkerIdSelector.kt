/*
 * Function object that maps a stored task item to its marker id.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem

internal object MarkerIdSelector : (TaskDbItem) -> Int {
    override fun invoke(task: TaskDbItem): Int = task.markerId
}
