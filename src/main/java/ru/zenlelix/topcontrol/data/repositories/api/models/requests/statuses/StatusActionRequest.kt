/*
 * Copies a StatusAction's status id and time into a request item once, at construction, so later
 * changes to the action do not reach it.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.statuses

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction

class StatusActionRequest(action: StatusAction) {
    @SerializedName("status_id") val statusId: Int = action.statusId
    @SerializedName("time") val time: Long = action.time
}
