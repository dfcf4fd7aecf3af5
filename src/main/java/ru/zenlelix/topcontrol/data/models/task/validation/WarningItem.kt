/*
 * Warning settings: a check type, its value and three optional messages.
 */
package ru.zenlelix.topcontrol.data.models.task.validation

class WarningItem(
    val warningValidationType: String,
    val warningValueString: String,
    val positiveMessage: String?,
    val negativeMessage: String?,
    val dialogMessage: String?
)
