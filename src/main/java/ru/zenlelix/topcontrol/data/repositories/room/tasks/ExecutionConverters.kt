/*
 * Room type converters that store lists of ints, lists of strings, GeoData and CheckInAnswer as
 * JSON text through one shared Gson instance. Every converter turns null into null in both
 * directions, so a null column reads back as null.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.CheckInAnswer

class ExecutionConverters {

    private val gson = Gson()

    @TypeConverter
    fun intListToString(value: List<Int>?): String? = value?.let { gson.toJson(it) }

    /**
     * Generic lists need a TypeToken because List<Int> loses its element type at runtime. Without
     * it, Gson would fall back to its default types, such as Double for numbers.
     */
    @TypeConverter
    fun stringToIntList(value: String?): List<Int>? =
        value?.let { gson.fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) }

    @TypeConverter
    fun stringListToString(value: List<String>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToStringList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun geoDataToString(value: GeoData?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToGeoData(value: String?): GeoData? = value?.let { gson.fromJson(it, GeoData::class.java) }

    @TypeConverter
    fun checkInAnswerToString(value: CheckInAnswer?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToCheckInAnswer(value: String?): CheckInAnswer? =
        value?.let { gson.fromJson(it, CheckInAnswer::class.java) }
}
