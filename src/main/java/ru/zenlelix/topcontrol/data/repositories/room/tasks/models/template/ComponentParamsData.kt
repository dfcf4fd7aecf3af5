/*
 * Holds per-execution settings for a component. These cover the validation rule and its error
 * message, a warning rule with its positive, negative and dialog texts, the date filter, colour
 * settings, input type, fixed size, and an optional chain the component produces. Almost every
 * column is nullable and stored as a raw string, and nothing here parses or checks them.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * origin is part of the key, so one id can have a Project row and a Selected row in the same
 * execution; colorSettings is a List and needs a converter.
 */
@Entity(tableName = "component_params", primaryKeys = ["id", "execution_id", "origin"])
data class ComponentParamsData(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "execution_id") val executionId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "origin") val origin: ComponentOrigin,
    @ColumnInfo(name = "produced_chain_id") val producedChainId: Int?,
    @ColumnInfo(name = "validation_type") val validationType: String?,
    @ColumnInfo(name = "validation_value") val validationValueString: String?,
    @ColumnInfo(name = "validation_component_value") val validationComponentValueString: String?,
    @ColumnInfo(name = "error_message") val errorMessage: String?,
    @ColumnInfo(name = "warning_validation_type") val warningValidationType: String?,
    @ColumnInfo(name = "warning_value") val warningValueString: String?,
    @ColumnInfo(name = "warning_positive_message") val warningPositiveMessage: String?,
    @ColumnInfo(name = "warning_negative_message") val warningNegativeMessage: String?,
    @ColumnInfo(name = "warning_dialog_message") val warningDialogMessage: String?,
    @ColumnInfo(name = "date_filter_value") val dateFilterValue: String?,
    @ColumnInfo(name = "color_settings") val colorSettings: List<String>?,
    @ColumnInfo(name = "input_type") val inputType: String?,
    @ColumnInfo(name = "fixed_size") val fixedSize: Boolean?
)
