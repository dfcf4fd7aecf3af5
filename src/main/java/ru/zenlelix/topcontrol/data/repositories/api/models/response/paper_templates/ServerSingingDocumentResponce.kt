/*
 * Returns the url field of this response as a plain String. A missing url makes parse throw, so
 * check isValid first.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerSingingDocumentResponce : Parseble<String> {
    var url: String? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, url)

    override fun parse() = url!!
}
