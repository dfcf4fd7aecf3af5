/*
 * Credentials body; the name property is serialized under the key login.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests

import com.google.gson.annotations.SerializedName

class ServerCredentialsRequest(
    @SerializedName("login") val name: String,
    @SerializedName("password") val password: String
)
