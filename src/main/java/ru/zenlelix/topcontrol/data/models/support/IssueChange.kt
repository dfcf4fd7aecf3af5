package ru.zenlelix.topcontrol.data.models.support

/**
 * One change (comment, state change) in a support issue's history.
 * [index] is its 1-based number as text and [last] marks the newest; both are set by the viewer.
 */
class IssueChange(
    val text: String? = null,
    val author: String? = null,
    val createdAt: String? = null,
    var index: String? = null,
    var last: Boolean = false
)
