/*
 * Template definition of a component placed in a question of a chain, stored per execution.
 * AnsweredComponentData repeats its header, required flag, type, position and geo flag next to the
 * answer; componentType may be null.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The same component id can occur in several chains and questions, so all four columns together
 * form the key.
 */
@Entity(tableName = "components", primaryKeys = ["id", "chain_id", "question_id", "execution_id"])
data class ComponentData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "question_id") val questionId: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "header") val header: String,
    @ColumnInfo(name = "is_required") val isRequired: Boolean,
    @ColumnInfo(name = "component_type") val componentType: ComponentType?,
    @ColumnInfo(name = "position") val position: Int,
    @ColumnInfo(name = "is_need_geo") val isNeedGeo: Boolean,
    @ColumnInfo(name = "geo_value") val geoValue: String?,
    @ColumnInfo(name = "permission") val permission: String?
)
