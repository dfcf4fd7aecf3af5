/*
 * Stores the polygon points drawn for one component answer and turns each back into a
 * PolygonPointItem. Each row is tied to its answer by execution, chain, answered position,
 * question and component ids, and point_order holds its place.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem

/**
 * A null id on insert counts as unset under autoGenerate, so SQLite assigns the next value.
 */
@Entity(tableName = "answered_geo_points")
data class AnsweredGeoPointData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "answered_position") val answeredPosition: Int,
    @ColumnInfo(name = "question_id") val questionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "coord_x") val coordX: Double,
    @ColumnInfo(name = "coord_y") val coordY: Double,
    @ColumnInfo(name = "point_order") val order: Int,
    @ColumnInfo(name = "start_time") var startTime: Long?,
    @ColumnInfo(name = "end_time") var endTime: Long?
) {
    /**
     * coordX becomes latitude and coordY longitude, order becomes position, and null times stay
     * null.
     */
    fun parse(): PolygonPointItem = PolygonPointItem(
        latitude = coordX,
        longitude = coordY,
        position = order,
        startTime = startTime,
        endTime = endTime
    )
}
