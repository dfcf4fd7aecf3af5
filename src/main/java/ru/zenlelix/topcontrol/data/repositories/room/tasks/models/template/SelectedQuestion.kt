/*
 * Room entity recording a question chosen within a chain for one execution.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by id and execution_id together.
 */
@Entity(tableName = "selected_questions", primaryKeys = ["id", "execution_id"])
data class SelectedQuestion(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "question_id") val questionId: Int
)
