/*
 * Support issue response that serves as its own parse result, and isValid requires only id. The
 * second parse overload builds a SupportIssue from the issue's scalar fields.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.support

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.support.SupportIssue
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerSupportIssue(
    val id: Int? = null,
    @SerializedName("state_id") val stateId: Int? = null,
    @SerializedName("state_name") val stateName: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val attachments: List<ServerSupportAttachment>? = null,
    @SerializedName("changes") val serverIssueChanges: List<ServerIssueChange>? = null
) : Parseble<ServerSupportIssue> {

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id)

    override fun parse() = this

    /**
     * Ignores attachments and serverIssueChanges. The attachment list comes from localAttachments,
     * which may be null.
     */
    fun parse(localAttachments: List<String>?) =
        SupportIssue(id, stateId, stateName, title, description, createdAt, localAttachments)
}
