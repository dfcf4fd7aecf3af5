/*
 * Models one server error entry: an optional type plus optional details that hold an optional
 * message.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.error

import com.google.gson.annotations.SerializedName

class ErrorData(
    @SerializedName("type") val type: String?,
    @SerializedName("details") val details: ErrorDetails?
)

class ErrorDetails(@SerializedName("message") val message: String?)
