/*
 * Request body holding a planned start and finish time as two Long values for the server.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.planning

import com.google.gson.annotations.SerializedName

class ServerPlanningTimeRequest(
    @SerializedName("planned_start_time") val start: Long,
    @SerializedName("planned_finish_time") val finish: Long
)
