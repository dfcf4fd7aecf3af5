/*
 * Turns a JSON date-range filter into concrete minDate and maxDate values, falling back to wide
 * fixed defaults for any bound that is missing or unreadable.
 */
package ru.zenlelix.topcontrol.data.models.task.validation

import com.google.gson.JsonElement
import com.google.gson.JsonParser

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// filter: {"min": .., "max": ..}, each a "yyyy-MM-dd" date or a number of days from today
class DateFilter(filter: String) {

    val minDate: Date
    val maxDate: Date

    init {
        // Bad JSON or a value that is not an object counts as no filter, so both bounds take their
        // defaults.
        val json = try {
            JsonParser.parseString(filter).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
        minDate = json?.get("min")?.let(::readDate) ?: DEFAULT_MIN_DATE.time
        maxDate = json?.get("max")?.let(::readDate) ?: DEFAULT_MAX_DATE.time
    }

    private fun readDate(element: JsonElement): Date? {
        if (!element.isJsonPrimitive) return null
        val text = element.asString.trim()
        // Whole numbers are checked first: "-3" gives three days before now and keeps the current
        // time of day.
        text.toIntOrNull()?.let { days ->
            return Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time
        }
        return try {
            // Non-lenient parsing rejects an out-of-range day or month instead of rolling it over;
            // a parsed date falls at midnight in the default time zone.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Each getter call builds a fresh Calendar, so a caller can change the result without
         * affecting later defaults.
         */
        val DEFAULT_MIN_DATE: Calendar
            get() = Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }

        val DEFAULT_MAX_DATE: Calendar
            get() = Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31, 23, 59, 59); set(Calendar.MILLISECOND, 0) }
    }
}
