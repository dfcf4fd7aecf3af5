package ru.zenlelix.topcontrol.data.models.support

import java.io.Serializable

/**
 * A support issue. stateId 0 means it was not sent to the server yet; then its attachments are
 * the local uri texts in [localAttachments].
 */
class SupportIssue(
    val id: Int? = null,
    val stateId: Int? = null,
    val stateName: String? = null,
    val title: String? = null,
    val description: String? = null,
    val createdAt: String? = null,
    val localAttachments: List<String>? = null,
    var projectName: String? = null,
    var topicName: String? = null
) : Serializable
