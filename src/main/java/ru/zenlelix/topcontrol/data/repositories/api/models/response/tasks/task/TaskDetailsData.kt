/*
 * Carries the acceptance details of a task, deserialized by Gson and kept Serializable, and copies
 * them into a TaskDetailDataItem on parse. equals and hashCode use the same six fields with the
 * same null-to-empty rule for files, so the two methods agree on which fields count.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.tasks.TaskDetailDataItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.TaskFileAttachment

class TaskDetailsData : Parseble<TaskDetailDataItem>, Serializable {

    @SerializedName("acceptance_type")
    var acceptanceType: AcceptanceType? = null

    /**
     * Without SerializedName, Gson reads this from the key isAccepted.
     */
    private var isAccepted: Boolean? = null

    @SerializedName("accepted_count")
    var acceptedCount: Int? = null

    @SerializedName("rejected_count")
    var rejectedCount: Int? = null

    @SerializedName("moderated_at")
    var moderatedAt: Long? = null

    @SerializedName("files")
    var files: List<TaskFileAttachment>? = null

    /**
     * Arguments are positional, so the two Int? counts would swap silently if the constructor's
     * parameter order changed.
     */
    override fun parse() = TaskDetailDataItem(acceptanceType, isAccepted, acceptedCount, rejectedCount, moderatedAt, files)

    override fun isValid(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaskDetailsData

        if (acceptanceType != other.acceptanceType) return false
        if (isAccepted != other.isAccepted) return false
        if (acceptedCount != other.acceptedCount) return false
        if (rejectedCount != other.rejectedCount) return false
        if (moderatedAt != other.moderatedAt) return false
        // A missing file list equals an empty one
        if ((files ?: emptyList<TaskFileAttachment>()) != (other.files ?: emptyList<TaskFileAttachment>())) return false

        return true
    }

    /**
     * A null files list and an empty one both hash as emptyList, matching equals.
     */
    override fun hashCode(): Int =
        listOf(acceptanceType, isAccepted, acceptedCount, rejectedCount, moderatedAt, files ?: emptyList<TaskFileAttachment>()).hashCode()
}
