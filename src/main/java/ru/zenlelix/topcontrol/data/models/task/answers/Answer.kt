/*
 * Base class for typed component answers, holding a mutable nullable value, its validation and
 * optional geo data.
 */
package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

abstract class Answer<T>(
    var value: T?,
    val validation: ValidationItem?
) {
    var geoData: GeoData? = null

    /**
     * Null, an empty collection or blank text counts as empty; any other value, including 0 or
     * false, does not.
     */
    open fun isEmpty(): Boolean = when (val current = value) {
        null -> true
        is Collection<*> -> current.isEmpty()
        is CharSequence -> current.isBlank()
        else -> false
    }
}
