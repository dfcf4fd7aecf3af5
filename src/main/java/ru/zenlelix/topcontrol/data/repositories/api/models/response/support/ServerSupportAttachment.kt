/*
 * Support attachment model whose parse returns the object itself. isValid requires id and url,
 * while name may be null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.support

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerSupportAttachment : Parseble<ServerSupportAttachment> {
    var id: Int? = null
    var url: String? = null
    var name: String? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id, url)

    override fun parse() = this
}
