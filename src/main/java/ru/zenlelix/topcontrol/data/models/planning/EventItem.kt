/*
 * Planning event in which every field may be null; the planned times are Long values, and the
 * calendar flag defaults to true.
 */
package ru.zenlelix.topcontrol.data.models.planning

data class EventItem(
    val id: Int? = null,
    val eventTypeId: Int? = null,
    val name: String? = null,
    val comment: String? = null,
    val plannedStartTime: Long? = null,
    val plannedFinishTime: Long? = null,
    val isCountShowInCalendarOrNumberColor: Boolean = true,
    val backgroundColor: String? = null
)
