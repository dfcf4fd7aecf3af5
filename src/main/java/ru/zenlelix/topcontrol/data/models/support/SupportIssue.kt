package ru.zenlelix.topcontrol.data.models.support

import java.io.Serializable

// stateId 0: not sent yet; its attachments are then the local uri texts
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
