/*
 * Serializable record of a task attachment file that ties it to an execution and a component and
 * may carry JSON metadata. makeDurationMetadata writes the metadata shape that duration reads
 * back.
 */
package ru.zenlelix.topcontrol.data.models.task

import com.google.gson.JsonParser

import java.io.Serializable

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType

class AttachmentItem(
    val id: Int,
    val filePath: String,
    val type: ComponentType,
    val executionId: Int,
    var componentId: Int,
    val fromServer: Boolean,
    val serverPath: String? = null,
    val serverId: Int? = null,
    val metadata: String? = null,
    var canDelete: Boolean = true
) : Serializable {

    /**
     * Null metadata, malformed JSON, a non-object value or a missing key all yield null instead of
     * throwing.
     */
    val duration: Int?
        get() = try {
            metadata?.let { JsonParser.parseString(it).asJsonObject.get(DURATION)?.asInt }
        } catch (e: Exception) {
            null
        }

    companion object {
        private const val DURATION = "duration"

        /**
         * For 12 this produces {"duration":12}.
         */
        fun makeDurationMetadata(duration: Int): String = "{\"$DURATION\":$duration}"
    }
}

/**
 * Attachments without a readable duration are skipped; an empty list gives null.
 */
val List<AttachmentItem>.maxDurationAttachment: Int?
    get() = mapNotNull { it.duration }.maxOrNull()

val List<AttachmentItem>.minDurationAttachment: Int?
    get() = mapNotNull { it.duration }.minOrNull()
