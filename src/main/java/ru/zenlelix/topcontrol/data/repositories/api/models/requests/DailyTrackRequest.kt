/*
 * Request body listing track points. Each point is serialized with lat, lon, time, speed, accuracy
 * and point_type keys through Gson's SerializedName.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests

import com.google.gson.annotations.SerializedName

class DailyTrackRequest(@SerializedName("points") val points: List<Point>) {

    /**
     * pointType goes out under the point_type key; the other names stay the same.
     */
    class Point(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("time") val time: Long,
        @SerializedName("speed") val speed: Float,
        @SerializedName("accuracy") val accuracy: Float,
        @SerializedName("point_type") val pointType: String
    )
}
