package ru.zenlelix.topcontrol.data.models.task.validation

/**
 * A soft check of a component's answer: when the answer fails the rule, [dialogMessage] is asked
 * with [positiveMessage] / [negativeMessage] as the buttons.
 */
class WarningItem(
    val warningValidationType: String,
    val warningValueString: String,
    val positiveMessage: String?,
    val negativeMessage: String?,
    val dialogMessage: String?
) {

    fun needsWarning(value: Any?): Boolean =
        !ValidationRule.check(warningValidationType, value, warningValueString)
}
