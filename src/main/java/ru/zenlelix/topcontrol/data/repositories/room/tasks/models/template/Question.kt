/*
 * Room entity holding a question's title, description and position in the questions table.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key combines id, chain and execution, so the same question id can repeat across chains and
 * executions.
 */
@Entity(tableName = "questions", primaryKeys = ["id", "chain_id", "execution_id"])
data class Question(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "position") val position: Int
)
