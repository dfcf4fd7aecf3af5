package ru.zenlelix.topcontrol.data.repositories.room.profile.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A change of user status to statusId made at time (epoch seconds), kept until it is sent to the
 * server. A null id gets a generated id.
 */
@Entity(tableName = "status_actions")
data class StatusAction(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "status_id") val statusId: Int,
    @ColumnInfo(name = "time") val time: Long
)
