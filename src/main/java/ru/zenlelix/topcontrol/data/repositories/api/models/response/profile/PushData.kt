/*
 * Plain model of one push message: id, title, body and creation time, all nullable.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.profile

import com.google.gson.annotations.SerializedName

class PushData {
    var id: Int? = null
    var title: String? = null
    var body: String? = null
    @SerializedName("created_at") var createdAt: Long? = null
}
