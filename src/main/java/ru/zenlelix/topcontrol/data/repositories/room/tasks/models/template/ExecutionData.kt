/*
 * The root row for an execution: id alone is the primary key, stage_id may be null, and
 * readyToSend starts false but can be changed.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "executions")
data class ExecutionData(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "stage_id") val stageId: Int?,
    @ColumnInfo(name = "ready_to_send") var readyToSend: Boolean = false
)
