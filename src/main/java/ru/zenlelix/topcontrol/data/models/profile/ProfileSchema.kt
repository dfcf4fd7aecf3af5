package ru.zenlelix.topcontrol.data.models.profile

/**
 * Profile fields the server describes: field name to its description.
 */
class ProfileSchema(
    val fields: Map<String, Any?> = emptyMap()
)
