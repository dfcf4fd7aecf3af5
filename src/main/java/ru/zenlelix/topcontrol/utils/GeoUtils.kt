package ru.zenlelix.topcontrol.utils

import android.location.Location

object GeoUtils {

    /**
     * Speed in m/s between two fixes: the distance divided by the time between them. Without a
     * previous fix the speed the provider reports is used (0 when it reports none); fixes with no
     * time between them give 0.
     */
    fun calculateSpeed(current: Location, previous: Location?): Float {
        if (previous == null) {
            return if (current.hasSpeed()) current.speed else 0f
        }
        val seconds = (current.time - previous.time) / 1000f
        if (seconds <= 0f) {
            return 0f
        }
        return current.distanceTo(previous) / seconds
    }
}
