/*
 * Answer whose value is a CheckInAnswer, using the base emptiness and validation.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.CheckInAnswer

class GeoAnswer(value: CheckInAnswer?, validation: ValidationItem?) : Answer<CheckInAnswer>(value, validation)
