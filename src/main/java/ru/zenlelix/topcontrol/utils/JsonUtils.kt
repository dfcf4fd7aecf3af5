/*
 * Holds one shared Gson instance with default settings.
 */
package ru.zenlelix.topcontrol.utils

import com.google.gson.Gson

object JsonUtils {
    val gson: Gson = Gson()
}
