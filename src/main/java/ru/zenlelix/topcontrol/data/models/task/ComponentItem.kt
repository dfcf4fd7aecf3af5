/*
 * One question component of a task form, holding its current answer and optional validation,
 * warning and date-filter settings. isValid decides whether the answer passes and hands rule
 * checks to ValidationItem, along with a lookup for other components' answers. The getters below
 * only return constructor fields under other names.
 */
package ru.zenlelix.topcontrol.data.models.task

import android.location.Location

import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.validation.DateFilter
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.models.task.validation.WarningItem

class ComponentItem(
    val id: ComponentIdItem,
    val header: String?,
    var answer: Answer<*>,
    val isRequired: Boolean,
    val isVisible: Boolean,
    val entity: EntityItem?,
    val validation: ValidationItem?,
    val warningItem: WarningItem?,
    val dateFilterItem: DateFilter?,
    val needPermission: String?,
    val startTime: Long,
    val endTime: Long,
    val position: Int,
    val isNeedGeo: Boolean,
    val needGeoValue: GeoData?,
    val answerStatus: String?,
    val placeholder: String?,
    val executionLocation: Location?,
    val fixedSize: Boolean?
) {

    val validationItem: ValidationItem?
        get() = validation

    val dateFilter: DateFilter?
        get() = dateFilterItem

    val permissionType: String?
        get() = needPermission

    val inputType: String?
        get() = placeholder

    fun isValid(answerProvider: (Int) -> String): Boolean {
        // A hidden component passes whatever its answer holds.
        if (!isVisible) return true
        // An empty answer passes only when the component is not required, so validation rules
        // never run on it.
        if (answer.isEmpty()) return !isRequired
        // With no validation attached, any non-empty answer passes.
        return validation?.isValid(answer.value, answerProvider) ?: true
    }
}
