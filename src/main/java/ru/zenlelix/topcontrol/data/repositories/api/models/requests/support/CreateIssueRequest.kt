/*
 * Request body for a new support issue: the description is required, while the project, topic and
 * attachment ids may be null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.support

import com.google.gson.annotations.SerializedName

class CreateIssueRequest(
    @SerializedName("project_id") val projectId: Int?,
    @SerializedName("topic_id") val topicId: Int?,
    @SerializedName("description") val description: String,
    @SerializedName("attachment_ids") val attachmentIds: List<Int>?
)
