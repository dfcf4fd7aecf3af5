/*
 * One entry of an issue's change history. parse copies the text, the author and the creation time
 * string into an IssueChange, nulls included.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.support

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.models.support.IssueChange

class ServerIssueChange {
    var text: String? = null
    var author: String? = null
    @SerializedName("created_at") var createdAt: String? = null

    fun parse() = IssueChange(text, author, createdAt)
}
