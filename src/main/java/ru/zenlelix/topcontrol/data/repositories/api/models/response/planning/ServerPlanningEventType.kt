/*
 * Parses an event type into an EventType. isValid requires id and name, and parse forces both with
 * !!, while title is optional and may stay null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.planning

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.planning.EventType
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerPlanningEventType : Parseble<EventType> {
    var id: Int? = null
    var name: String? = null
    var title: String? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id, name)

    override fun parse() = EventType(id!!, name!!, title)
}
