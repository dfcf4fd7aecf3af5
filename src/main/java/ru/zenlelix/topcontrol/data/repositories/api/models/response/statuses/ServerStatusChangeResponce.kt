package ru.zenlelix.topcontrol.data.repositories.api.models.response.statuses

import com.google.gson.annotations.SerializedName

/**
 * The agent's status after the sent changes were applied.
 */
class ServerStatusChangeResponce {
    @SerializedName("current_status_id") var currentStatusId: Int? = null
}
