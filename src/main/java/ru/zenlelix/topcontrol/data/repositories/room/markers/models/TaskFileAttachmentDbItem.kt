package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A file of a stored task's details. id, execution_id and task_id all hold the task's execution
 * id; internal_id is the file's place in the task's list.
 */
@Entity(tableName = "mark_attachments", primaryKeys = ["execution_id", "internal_id"])
class TaskFileAttachmentDbItem(
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "execution_id") var executionId: Int,
    @ColumnInfo(name = "task_id") var taskId: Int,
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "file_path") var filePath: String
)
