package ru.zenlelix.topcontrol.data.models.task.answers

import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem

/**
 * The answer of a component: its [value] of type [T], the component's validation and the
 * coordinates where it was given.
 */
abstract class Answer<T>(
    var value: T?,
    val validation: ValidationItem?
) {
    var geoData: GeoData? = null

    /**
     * No value, an empty list or blank text.
     */
    open fun isEmpty(): Boolean = when (val current = value) {
        null -> true
        is Collection<*> -> current.isEmpty()
        is CharSequence -> current.isBlank()
        else -> false
    }
}
