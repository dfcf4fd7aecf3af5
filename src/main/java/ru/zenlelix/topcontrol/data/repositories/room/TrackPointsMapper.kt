/*
 * RxJava mapping step that converts stored answered track points into TrackPointItem models by
 * calling parse on each. It keeps their order, and an empty list maps to an empty list.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import io.reactivex.functions.Function

import ru.zenlelix.topcontrol.data.models.task.TrackPointItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredTrackPointData

internal object TrackPointsMapper : Function<List<AnsweredTrackPointData>, List<TrackPointItem>> {
    override fun apply(t: List<AnsweredTrackPointData>) = t.map { it.parse() }
}
