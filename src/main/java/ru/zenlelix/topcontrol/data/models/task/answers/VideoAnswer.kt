/*
 * Answer holding a list of ints; a null list stays null.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class VideoAnswer(value: List<Int>?, validation: ValidationItem?) : Answer<List<Int>>(value, validation)
