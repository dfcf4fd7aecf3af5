/*
 * Untyped map from field names to values, any of which may be null.
 */
package ru.zenlelix.topcontrol.data.models.profile

class ProfileSchema(
    val fields: Map<String, Any?> = emptyMap()
)
