/*
 * Holds a component's condition within a chain of one execution as a nullable string; rows are
 * unique by id and execution_id only.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "component_conditions", primaryKeys = ["id", "execution_id"])
data class ComponentCondition(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "condition") val condition: String?
)
