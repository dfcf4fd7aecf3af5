/*
 * One from/to status pair in table status_transits. The pair is the key, so each pair is stored
 * once.
 */
package ru.zenlelix.topcontrol.data.repositories.room.profile.models

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "status_transits", primaryKeys = ["from_status_id", "to_status_id"])
data class StatusTransitData(
    @ColumnInfo(name = "from_status_id") val fromStatusId: Int,
    @ColumnInfo(name = "to_status_id") val toStatusId: Int
)
