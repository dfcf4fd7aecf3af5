package ru.zenlelix.topcontrol.data.repositories.updates.models

import com.google.gson.annotations.SerializedName

/**
 * Description of the newest app version, read from version.json at the updates address:
 * {"version_code": 1869, "version_name": "2.4.1869", "url": "topcontrol.apk"}. url is the
 * package file, relative to the updates address or absolute.
 */
class UpdaterData(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String?,
    @SerializedName("url") val url: String?
)
