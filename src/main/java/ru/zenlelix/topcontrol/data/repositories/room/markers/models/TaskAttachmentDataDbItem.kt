/*
 * Room entity for table mark_attachments_data, holding only an integer primary key column, id.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mark_attachments_data")
class TaskAttachmentDataDbItem(
    @PrimaryKey
    @ColumnInfo(name = "id") var id: Int
)
