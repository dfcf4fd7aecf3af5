/*
 * Stores one polygon point of a task in table polygon, keyed by execution id and point index. lat
 * and lng are nullable, so a partial point can still be saved.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "polygon", primaryKeys = ["execution_id", "internal_id"])
class TaskPolygonDbItem(
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "execution_id") var taskId: Int,
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "lat") var lat: Double?,
    @ColumnInfo(name = "lng") var lng: Double?
)
