/*
 * Parses a certificate entry into a CryptoCertificateItem. isValid checks both id and name, and
 * parse depends on that check, since either !! throws when its field is null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.paper_templates

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.paper_tempates.CryptoCertificateItem
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerCryptoCertificateData : Parseble<CryptoCertificateItem> {
    var id: Int? = null
    var name: String? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id, name)

    override fun parse() = CryptoCertificateItem(id!!, name!!)
}
