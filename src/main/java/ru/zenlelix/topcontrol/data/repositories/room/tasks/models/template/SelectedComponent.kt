/*
 * Room entity recording a component chosen under a chain and question in one execution.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is id plus execution_id, so one id can recur across executions.
 */
@Entity(tableName = "selected_components", primaryKeys = ["id", "execution_id"])
data class SelectedComponent(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "question_id") val questionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int
)
