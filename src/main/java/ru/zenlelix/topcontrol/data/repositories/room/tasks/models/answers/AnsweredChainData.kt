/*
 * One answered chain per execution; answered_position is in the key, so the same chain id can be
 * recorded once for each position.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "answered_chains", primaryKeys = ["id", "answered_position", "execution_id"])
data class AnsweredChainData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "answered_position") val answeredPosition: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int
)
