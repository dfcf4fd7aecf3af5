package ru.zenlelix.topcontrol.data.models.task.validation

/**
 * Validation of a component's answer (rule types: see ValidationRule).
 * [validationComponentValueString], when set, is the id of another component whose answer is the
 * bound instead of [validationValueString].
 */
class ValidationItem(
    val validationType: String,
    val validationValueString: String,
    val validationComponentValueString: String?,
    val errorMessage: String?
) {

    /**
     * [answerProvider] gives the answer text of a component by id.
     */
    fun isValid(value: Any?, answerProvider: (Int) -> String): Boolean {
        val bound = validationComponentValueString?.trim()?.toIntOrNull()?.let(answerProvider)
            ?: validationValueString
        return ValidationRule.check(validationType, value, bound)
    }
}
