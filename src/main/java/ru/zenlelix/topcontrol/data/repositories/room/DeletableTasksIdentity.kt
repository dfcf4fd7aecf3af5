/*
 * RxJava mapping function that returns its task list unchanged, passing the same list instance
 * downstream.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import io.reactivex.functions.Function

import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem

internal object DeletableTasksIdentity : Function<List<TaskDbItem>, List<TaskDbItem>> {
    override fun apply(t: List<TaskDbItem>): List<TaskDbItem> = t
}
