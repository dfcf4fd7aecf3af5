/*
 * Turns a planning response into a list of EventItem. It is always valid, and an absent events
 * list gives an empty result; no field of a nested Event is required.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.planning

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.planning.EventItem

class ServerPlanningEventsResponse : Parseble<List<EventItem>> {
    var events: List<Event>? = null

    override fun isValid(): Boolean = true

    override fun parse() = events?.map { it.parse() } ?: emptyList()

    class Event {
        var id: Int? = null
        @SerializedName("event_type_id") var eventTypeId: Int? = null
        var name: String? = null
        var comment: String? = null
        @SerializedName("planned_start_time") var plannedStartTime: Long? = null
        @SerializedName("planned_finish_time") var plannedFinishTime: Long? = null
        // Stays true when the JSON omits the field, because Gson builds Event through its no-arg
        // constructor, which runs this initializer.
        @SerializedName("is_count_show_in_calendar") var isCountShowInCalendar: Boolean = true
        @SerializedName("background_color") var backgroundColor: String? = null

        // Both times are scaled by 1000, e.g. 90 becomes 90000. A missing time stays null instead
        // of becoming zero.
        fun parse() = EventItem(
            id, eventTypeId, name, comment,
            plannedStartTime?.let { it * 1000 }, plannedFinishTime?.let { it * 1000 },
            isCountShowInCalendar, backgroundColor
        )
    }
}
