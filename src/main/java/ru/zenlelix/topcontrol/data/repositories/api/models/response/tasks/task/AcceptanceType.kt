/*
 * Maps the two acceptance_type strings to these constants through Gson's SerializedName
 * annotations.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import com.google.gson.annotations.SerializedName

enum class AcceptanceType{
    @SerializedName("entire_acceptance") ENTIRE_ACCEPTANCE,
    @SerializedName("partial_acceptance") PARTIAL_ACCEPTANCE
}
