/*
 * Wraps the raw fields map into a ProfileSchema. It always reports valid and uses an empty map
 * when fields is absent.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.profile

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.profile.ProfileSchema

class ProfileSchemaResponse : Parseble<ProfileSchema> {
    var fields: Map<String, Any?>? = null

    override fun isValid(): Boolean = true

    override fun parse() = ProfileSchema(fields ?: emptyMap())
}
