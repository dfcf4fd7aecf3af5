/*
 * Parses a rejection reason into a RejectionReasonItem. isValid requires id and name, and parse
 * forces both with !!, so it must follow that check.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.tasks.RejectionReasonItem
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class RejectionReasonResponse : Parseble<RejectionReasonItem> {
    var id: Int? = null
    var name: String? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id, name)

    override fun parse() = RejectionReasonItem(id!!, name!!)
}
