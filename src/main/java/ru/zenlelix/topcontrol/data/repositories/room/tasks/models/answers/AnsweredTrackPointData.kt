/*
 * Stores the recorded points of a track answer, one row per fix, and turns each back into a
 * TrackPointItem.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenlelix.topcontrol.data.models.task.TrackPointItem

/**
 * Leaving id null on insert lets SQLite assign it through autoGenerate.
 */
@Entity(tableName = "answered_track_points")
data class AnsweredTrackPointData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "answered_position") val answeredPosition: Int,
    @ColumnInfo(name = "question_id") val questionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "lat") val lat: Double,
    @ColumnInfo(name = "lon") val lon: Double,
    @ColumnInfo(name = "time") val time: Long,
    @ColumnInfo(name = "speed") val speed: Float,
    @ColumnInfo(name = "accuracy") val accuracy: Float,
    @ColumnInfo(name = "is_mock") val isMock: Boolean
) {
    /**
     * Arguments are passed by position, so their order must match TrackPointItem's constructor;
     * isMock and all the link ids are dropped.
     */
    fun parse(): TrackPointItem = TrackPointItem(lat, lon, time, speed, accuracy)
}
