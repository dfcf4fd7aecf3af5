/*
 * RxJava pass-through step that logs the size of each track point list at debug level and emits
 * the same list unchanged.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import android.util.Log

import io.reactivex.functions.Function

import ru.zenlelix.topcontrol.data.models.task.TrackPointItem

internal object TrackPointsLogger : Function<List<TrackPointItem>, List<TrackPointItem>> {
    override fun apply(t: List<TrackPointItem>): List<TrackPointItem> {
        Log.d("bouxTrack", "listenTrackPointsItems repositpry ${t.size}")
        return t
    }
}
