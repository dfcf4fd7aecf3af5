package ru.zenlelix.topcontrol.data.models.task

import com.google.gson.JsonParser

import java.io.Serializable

/**
 * Coordinates attached to an answer: [latitude, longitude].
 */
class GeoData(
    var geoValue: List<Double>? = null
) : Serializable {

    companion object {
        /**
         * Builds geo data from a template value: a list of numbers, or text such as
         * "[55.7, 37.6]" or "55.7,37.6". A null value gives null; a value that can't be read
         * gives geo data with no coordinates yet.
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
            val numbers = try {
                if (trimmed.startsWith("[")) {
                    JsonParser.parseString(trimmed).asJsonArray.map { it.asDouble }
                } else {
                    trimmed.split(',', ';', ' ').filter { it.isNotBlank() }.map { it.trim().toDouble() }
                }
            } catch (e: Exception) {
                return null
            }
            return numbers.takeIf { it.size >= 2 }
        }
    }
}
