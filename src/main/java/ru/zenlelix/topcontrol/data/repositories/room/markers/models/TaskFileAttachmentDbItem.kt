/*
 * Stores one task file URL in table mark_attachments, keyed by execution id and position.
 * TaskDbItem fills id, executionId and taskId all with the execution id.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "mark_attachments", primaryKeys = ["execution_id", "internal_id"])
class TaskFileAttachmentDbItem(
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "execution_id") var executionId: Int,
    @ColumnInfo(name = "task_id") var taskId: Int,
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "file_path") var filePath: String
)
