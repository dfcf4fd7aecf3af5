/*
 * Serializable holder of a coordinate list, with a factory that accepts a GeoData, a list or text
 * and converts it to doubles.
 */
package ru.zenlelix.topcontrol.data.models.task

import com.google.gson.JsonParser

import java.io.Serializable

class GeoData(
    var geoValue: List<Double>? = null
) : Serializable {

    companion object {
        /**
         * Only a null input returns null; a list or text with fewer than two numbers still gives a
         * GeoData whose geoValue is null.
         */
        fun makeGeoDataByValue(value: Any?): GeoData? {
            return when (value) {
                null -> null
                is GeoData -> value
                is List<*> -> GeoData(value.mapNotNull { (it as? Number)?.toDouble() ?: it?.toString()?.toDoubleOrNull() }
                                          .takeIf { it.size >= 2 })
                else -> GeoData(parseText(value.toString()))
            }
        }

        private fun parseText(text: String): List<Double>? {
            val trimmed = text.trim()
            if (trimmed.isEmpty() || trimmed == "null") return null
            // A single non-numeric piece makes the whole text unreadable, so the result is null.
            val numbers = try {
                if (trimmed.startsWith("[")) {
                    JsonParser.parseString(trimmed).asJsonArray.map { it.asDouble }
                } else {
                    // For "55.7, 37.6" the split yields 55.7, an empty piece and 37.6; the blank
                    // piece is dropped, leaving two numbers.
                    trimmed.split(',', ';', ' ').filter { it.isNotBlank() }.map { it.trim().toDouble() }
                }
            } catch (e: Exception) {
                return null
            }
            return numbers.takeIf { it.size >= 2 }
        }
    }
}
