/*
 * Stores one answered question within a chain, at a given answered position of an execution.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed like answered_chains plus chain_id, so one question id can repeat across chains and
 * positions.
 */
@Entity(
    tableName = "answered_questions",
    primaryKeys = ["id", "chain_id", "answered_position", "execution_id"]
)
/**
 * Title and description may be null, and position falls back to 0 when it is not given.
 */
data class AnsweredQuestionData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "answered_position") val answeredPosition: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "position") val position: Int = 0
)
