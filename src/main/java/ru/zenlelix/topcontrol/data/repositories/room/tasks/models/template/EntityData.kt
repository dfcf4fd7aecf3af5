/*
 * A named entity of a component in one execution; component_id is in the key, so the same entity
 * id may belong to several components.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "entities", primaryKeys = ["id", "execution_id", "component_id"])
data class EntityData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "name") val name: String?
)
