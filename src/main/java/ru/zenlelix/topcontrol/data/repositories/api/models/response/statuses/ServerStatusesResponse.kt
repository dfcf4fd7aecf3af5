/*
 * Response that lists statuses, the transitions between them and the current status id. Every
 * field may be null, and this class neither parses nor validates them.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusData
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusTransitData

class ServerStatusesResponse {
    var statuses: List<StatusData>? = null
    var transitions: List<StatusTransitData>? = null
    @SerializedName("current_status_id") var currentStatusId: Int? = null
}
