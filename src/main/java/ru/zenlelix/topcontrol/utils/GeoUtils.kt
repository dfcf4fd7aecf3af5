/*
 * Computes speed in metres per second between two fixes. For example, 50 m between fixes 5000 ms
 * apart gives 10.
 */
package ru.zenlelix.topcontrol.utils

import android.location.Location

object GeoUtils {

    fun calculateSpeed(current: Location, previous: Location?): Float {
        if (previous == null) {
            return if (current.hasSpeed()) current.speed else 0f
        }
        val seconds = (current.time - previous.time) / 1000f
        // Equal or backwards timestamps return 0, so the code never divides by zero or gives a
        // negative speed.
        if (seconds <= 0f) {
            return 0f
        }
        return current.distanceTo(previous) / seconds
    }
}
