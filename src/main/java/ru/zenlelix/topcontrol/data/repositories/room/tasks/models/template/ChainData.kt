/*
 * A template chain copied per execution; id plus execution_id is the key, position orders the
 * chains, and name may be null.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "chains", primaryKeys = ["id", "execution_id"])
data class ChainData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "position") val position: Int
)
