/*
 * One status change together with its time. Passing a null id lets Room autogenerate the key on
 * insert.
 */
package ru.zenlelix.topcontrol.data.repositories.room.profile.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "status_actions")
data class StatusAction(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "status_id") val statusId: Int,
    @ColumnInfo(name = "time") val time: Long
)
