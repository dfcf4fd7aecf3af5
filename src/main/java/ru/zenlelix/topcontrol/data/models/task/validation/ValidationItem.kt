/*
 * Validation settings for one component, turned into a pass or fail by ValidationRule.
 */
package ru.zenlelix.topcontrol.data.models.task.validation

class ValidationItem(
    val validationType: String,
    val validationValueString: String,
    val validationComponentValueString: String?,
    val errorMessage: String?
) {

    fun isValid(value: Any?, answerProvider: (Int) -> String): Boolean {
        // If the reference parses as an int, the bound is that component's answer, so "12" asks
        // answerProvider for component 12; otherwise the fixed value is used.
        val bound = validationComponentValueString?.trim()?.toIntOrNull()?.let(answerProvider)
            ?: validationValueString
        return ValidationRule.check(validationType, value, bound)
    }
}
