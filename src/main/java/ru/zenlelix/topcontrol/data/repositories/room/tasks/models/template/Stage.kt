/*
 * Room entity for a named stage of one execution. The key is id plus execution_id, and name may be
 * null.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "stages", primaryKeys = ["id", "execution_id"])
data class Stage(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "name") val name: String?
)
