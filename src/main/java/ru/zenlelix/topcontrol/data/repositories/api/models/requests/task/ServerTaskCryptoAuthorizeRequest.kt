/*
 * Request body carrying a login and password pair as plain strings.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.task

import com.google.gson.annotations.SerializedName

class ServerTaskCryptoAuthorizeRequest(
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String
)
