/*
 * Answer holding a nullable Int value.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class IntAnswer(value: Int?, validation: ValidationItem?) : Answer<Int>(value, validation)
