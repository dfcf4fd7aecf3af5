/*
 * Answer holding a nullable string; blank text counts as empty.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class QRCodeAnswer(value: String?, validation: ValidationItem?) : Answer<String>(value, validation)
