/*
 * One value in a component's entity list for an execution, with its display position and checked
 * flag; it is keyed by id, execution and component.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "entity_values", primaryKeys = ["id", "execution_id", "component_id"])
data class EntityValueData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "position") val position: Int,
    @ColumnInfo(name = "is_checked") val isChecked: Boolean
)
