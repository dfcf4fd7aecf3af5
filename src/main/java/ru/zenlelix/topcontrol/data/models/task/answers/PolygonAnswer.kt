/*
 * Answer holding a list of polygon points; under the base rule, a null or empty list counts as
 * empty.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class PolygonAnswer(value: List<PolygonPointItem>?, validation: ValidationItem?) : Answer<List<PolygonPointItem>>(value, validation)
