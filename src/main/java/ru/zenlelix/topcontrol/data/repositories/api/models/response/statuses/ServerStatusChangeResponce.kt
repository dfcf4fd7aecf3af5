/*
 * Holds only the nullable current status id from the response.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses

import com.google.gson.annotations.SerializedName

class ServerStatusChangeResponce {
    @SerializedName("current_status_id") var currentStatusId: Int? = null
}
