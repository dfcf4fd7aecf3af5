/*
 * One change entry of an issue; index and last can be set after creation.
 */
package ru.zenlelix.topcontrol.data.models.support

class IssueChange(
    val text: String? = null,
    val author: String? = null,
    val createdAt: String? = null,
    var index: String? = null,
    var last: Boolean = false
)
