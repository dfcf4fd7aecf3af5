/*
 * Answer holding a nullable Double value.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class FloatAnswer(value: Double?, validation: ValidationItem?) : Answer<Double>(value, validation)
