/*
 * Serves the signed-in agent's calendar through the API: events in a time range, event types, new
 * events and planned-task times. The actor id is read from the stored agent data on each call
 * rather than kept.
 */
package ru.zenlelix.topcontrol.buissness.planning

import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.data.models.planning.EventType
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

/**
 * Events of the signed-in agent: loading and creating.
 */
class PlanningInteractor @Inject constructor() {
    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    /**
     * Without stored agent data the id is -1, and that value is still sent to the server.
     */
    private fun getActorId(): Int = prefsRepository.agentData?.id ?: -1

    // The bounds go as GMT wall time, formatted like the times of sendAssignEvent.
    fun getEvents(startAt: Calendar, endAt: Calendar): Single<List<EventItem>> {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            // The bounds are converted to GMT before formatting. For example, 15:30 local time in
            // a GMT+3 zone goes out as 12:30:00.
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return apiRepository.getEvents(getActorId(), sdf.format(startAt.time), sdf.format(endAt.time))
    }

    fun getEventTypes(): Single<List<EventType>> = apiRepository.getEventTypes()

    /**
     * Here the actor id is sent as a string, while getEvents passes it as an Int.
     */
    fun sendAssignEvent(eventType: EventType, startTime: Long, endTime: Long, text: String): Completable =
        apiRepository.sendAssignEvent(eventType, startTime, endTime, text, getActorId().toString())

    fun updatePlannedTaskTime(taskId: Int, startTime: Long, finishTime: Long): Completable =
        apiRepository.updatePlannedTaskTime(taskId, startTime, finishTime)
}
