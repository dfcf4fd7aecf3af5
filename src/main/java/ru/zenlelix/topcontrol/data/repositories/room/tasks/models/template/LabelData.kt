/*
 * Holds the prefix, postfix and type text for a component in a chain of one execution, all
 * nullable; rows are unique by id and execution_id, so one component may have several labels.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "labels", primaryKeys = ["id", "execution_id"])
data class LabelData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "question_component_id") val questionComponentId: Int,
    @ColumnInfo(name = "prefix") val prefix: String?,
    @ColumnInfo(name = "postfix") val postfix: String?,
    @ColumnInfo(name = "type") val type: String?
)
