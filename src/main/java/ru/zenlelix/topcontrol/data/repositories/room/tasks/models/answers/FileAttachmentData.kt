/*
 * Stores one file attached to a component answer: its local path, an optional server path and id,
 * and a flag for files that came from the server. parse copies a row into an AttachmentItem.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity

import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType

/**
 * The key is id plus execution, so one attachment id may exist once per execution; componentId is
 * not part of the key.
 */
@Entity(tableName = "file_attachments", primaryKeys = ["id", "execution_id"])
data class FileAttachmentData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "server_path") val serverPath: String?,
    @ColumnInfo(name = "type") val type: ComponentType,
    @ColumnInfo(name = "server_id") val serverID: Int?,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "from_server") val fromServer: Boolean,
    @ColumnInfo(name = "meta") val meta: String?
) {
    /**
     * This is a field-for-field copy; only the names change, with serverID becoming serverId and
     * meta becoming metadata.
     */
    fun parse(): AttachmentItem = AttachmentItem(
        id = id,
        filePath = filePath,
        type = type,
        executionId = executionId,
        componentId = componentId,
        fromServer = fromServer,
        serverPath = serverPath,
        serverId = serverID,
        metadata = meta
    )
}
