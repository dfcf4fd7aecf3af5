/*
 * Stores one track point of a task in table tracks, keyed by execution id and point index, with
 * nullable lat and lng.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity

import ru.zenlelix.topcontrol.data.models.task.TrackPointItem

@Entity(tableName = "tracks", primaryKeys = ["execution_id", "internal_id"])
class TaskTrackDbItem(
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "execution_id") var taskId: Int,
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "lat") var lat: Double?,
    @ColumnInfo(name = "lng") var lng: Double?
) {
    /**
     * Substitutes 0.0 for a missing coordinate, so lat null with lng 37.6 becomes (0.0, 37.6).
     * TaskDbItem.parse drops such points instead.
     */
    fun parse(): TrackPointItem = TrackPointItem(lat ?: 0.0, lng ?: 0.0)
}
