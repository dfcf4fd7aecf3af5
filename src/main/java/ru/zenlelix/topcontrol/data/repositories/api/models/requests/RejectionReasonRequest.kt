/*
 * Body carrying a comment and the chosen reason id, serialized as rejection_reason_id.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests

import com.google.gson.annotations.SerializedName

class RejectionReasonRequest(
    @SerializedName("comment") val comment: String,
    @SerializedName("rejection_reason_id") val rejectionId: Int
)
