/*
 * Gson model of an update, read from the version_code, version_name and url keys; a missing key
 * leaves 0 or null.
 */
package ru.zenlelix.topcontrol.data.repositories.updates.models

import com.google.gson.annotations.SerializedName

class UpdaterData(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String?,
    @SerializedName("url") val url: String?
)
