/*
 * Links a URL to an entity value of a component within one execution; rows are unique by id and
 * execution_id only, not by component or value.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "attachment_entities", primaryKeys = ["id", "execution_id"])
data class AttachmentEntityData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "entity_value_id") val entityValueId: Int,
    @ColumnInfo(name = "url") val url: String
)
