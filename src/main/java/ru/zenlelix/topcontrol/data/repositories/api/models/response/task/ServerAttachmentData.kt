/*
 * Converts a server attachment into an AttachmentItem marked fromServer. isValid requires id, url,
 * type and executionId, and parse forces all four with !!.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.task

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerAttachmentData : Parseble<AttachmentItem> {
    var id: Int? = null
    var url: String? = null
    var type: ComponentType? = null
    @SerializedName("execution_id") var executionId: Int? = null
    @SerializedName("question_component_id") var componentId: Int? = null
    var meta: JsonObject? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id, url, type, executionId)

    /**
     * The url fills both filePath and serverPath, and the id fills both id and serverId. A missing
     * componentId becomes 0, and meta is kept as its JSON text.
     */
    override fun parse() = AttachmentItem(
        id = id!!,
        filePath = url!!,
        type = type!!,
        executionId = executionId!!,
        componentId = componentId ?: 0,
        fromServer = true,
        serverPath = url,
        serverId = id,
        metadata = meta?.toString()
    )
}
