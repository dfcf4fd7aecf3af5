/*
 * Answer holding a list of track points; under the base rule, a null or empty list counts as
 * empty.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.TrackPointItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

class WriteTrack(value: List<TrackPointItem>?, validation: ValidationItem?) : Answer<List<TrackPointItem>>(value, validation)
