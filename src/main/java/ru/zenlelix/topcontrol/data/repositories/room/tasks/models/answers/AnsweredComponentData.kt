/*
 * Stores one component's answer inside an answered question, together with copies of the
 * component's template fields: header, required flag, type, position and geo flag. The key carries
 * chain, answered position, question and execution, so a repeated chain keeps separate answers.
 * All answer columns are nullable and default to null, so a new row is unanswered until one of
 * them is set.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers

import androidx.room.ColumnInfo
import androidx.room.Entity

import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType

/**
 * Two rows differ only if one of these five columns differs; the same component answered at
 * another position is a separate row.
 */
@Entity(
    tableName = "answered_components",
    primaryKeys = ["id", "chain_id", "answered_position", "question_id", "execution_id"]
)
/**
 * Fields declared var, such as times, geo data, visibility, status and the answers, can be changed
 * on an instance; the key fields are val, so a different position needs a new row.
 */
data class AnsweredComponentData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "chain_id") val chainId: Int,
    @ColumnInfo(name = "answered_position") val answeredPosition: Int,
    @ColumnInfo(name = "question_id") val questionId: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "header") val header: String,
    @ColumnInfo(name = "is_required") val isRequired: Boolean,
    @ColumnInfo(name = "component_type") val componentType: ComponentType?,
    @ColumnInfo(name = "start_time") var startTime: Long?,
    @ColumnInfo(name = "end_time") var endTime: Long? = null,
    @ColumnInfo(name = "position") val position: Int,
    @ColumnInfo(name = "is_need_geo") val isNeedGeo: Boolean,
    @ColumnInfo(name = "geo_data") var geoData: GeoData?,
    @ColumnInfo(name = "is_visible") var isVisible: Boolean = true,
    @ColumnInfo(name = "answer_status") var answerStatus: String? = null,
    @ColumnInfo(name = "list_answer") var listAnswer: List<Int>? = null,
    @ColumnInfo(name = "numeric_answer") var numericAnswer: Double? = null,
    @ColumnInfo(name = "string_answer") var stringAnswer: String? = null,
    @ColumnInfo(name = "check_in_answer") var checkInAnswer: CheckInAnswer? = null
)
