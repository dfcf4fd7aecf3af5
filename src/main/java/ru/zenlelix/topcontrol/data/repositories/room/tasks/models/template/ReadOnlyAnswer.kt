/*
 * Room entity for a stored value of one component, kept per execution.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key pairs id with execution_id, and value may be null.
 */
@Entity(tableName = "read_only_answers", primaryKeys = ["id", "execution_id"])
data class ReadOnlyAnswer(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "value") val value: String?
)
