/*
 * Holds the planning screen's state, shared with the dialogs that take it from the activity. Each
 * load covers three months around a date: events without a planned start go to unplannedTasks, the
 * others to plannedTasks by day key, and the full list stays for month queries. onCreateEvent must
 * precede the new-event setters and sendAssignEvent, and sending an event or planning a task
 * reloads the last shown month.
 */
package ru.zenlelix.topcontrol.ui.planning.viewmodels

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.data.models.planning.EventType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.utils.update

/** Events are loaded for the month shown and the months on either side, as the week and day views load them. */
class PlanningViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: PlanningInteractor

    // The number drawn on a day of the month.
    enum class CalendarNumberType {
        COUNT,
        HOURS
    }

    enum class CalendarType {
        MONTH,
        WEEK,
        DAY
    }

    // Events with a planned start, by dayKey.
    val plannedTasks = MutableLiveData<HashMap<Int, List<EventItem>>>()

    val unplannedTasks: ObservableList<EventItem> = ObservableArrayList()

    val calendarNumberType = MutableLiveData(CalendarNumberType.COUNT)
    val calendarType = MutableLiveData(CalendarType.MONTH)
    val selectedDay = MutableLiveData<Calendar>()

    val eventTypes = MutableLiveData<List<EventType>>()
    val newEventStart = MutableLiveData<Calendar>()
    val newEventFinish = MutableLiveData<Calendar>()

    private var events: List<EventItem> = emptyList()

    // The month of the last load; a load finishing after another one started is dropped.
    private var shownMonth: Calendar? = null

    fun onInitCalendarDays(calendar: Calendar) {
        loadEvents(calendar)
    }

    fun onChangedCalendarShowedDays(calendar: Calendar) {
        loadEvents(calendar)
    }

    private fun loadEvents(calendar: Calendar) {
        // Cloned so later changes to the caller's calendar leave the reloaded month alone; a fresh
        // object per call also lets a reload of the same month replace an older one.
        val month = calendar.clone() as Calendar
        shownMonth = month

        // For 15 March, startAt is 1 February 00:00 and endAt is 1 May minus 1 ms, that is 30
        // April 23:59:59.999.
        val startAt = withTime(calendar, 0, 0).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        }
        val endAt = (startAt.clone() as Calendar).apply {
            add(Calendar.MONTH, 3)
            add(Calendar.MILLISECOND, -1)
        }

        interactor.getEvents(startAt, endAt).subAlways {
            if (shownMonth === month) onEventsLoaded(it)
        }
    }

    private fun onEventsLoaded(loaded: List<EventItem>) {
        events = loaded
        unplannedTasks.update(loaded.filter { it.plannedStartTime == null })
        // Events at 09:00 and 14:00 on 15 March 2024 both land under key 20240315.
        plannedTasks.value = HashMap(
            loaded.filter { it.plannedStartTime != null }
                .groupBy { dayKey(Date(it.plannedStartTime!!)) }
        )
    }

    /**
     * Reads the last delivered map, so a day outside the loaded months, or any day before the
     * first load ends, gives an empty list.
     */
    fun getPlannedTasksInDay(date: Date): List<EventItem> =
        plannedTasks.value?.get(dayKey(date)) ?: emptyList()

    fun getPlannedTasksCountInDay(date: Date): Int = getPlannedTasksInDay(date).size

    // Events with both planned times starting in the month (0-based).
    fun getEventsByMounth(mounth: Int): List<EventItem> =
        events.filter {
            // Months compare 0-based in the default time zone, so January is 0.
            it.plannedStartTime != null && it.plannedFinishTime != null &&
                Calendar.getInstance().apply { timeInMillis = it.plannedStartTime }[Calendar.MONTH] == mounth
        }

    /**
     * Months 0 to 2 give quarter 1; October, month 9, gives 9 / 3 + 1 = 4.
     */
    fun getQuartalFromMounth(mounth: Int): Int = mounth / 3 + 1

    fun onChooseCalendarType(type: CalendarType) {
        calendarType.value = type
    }

    fun onChooseCalendarNumberType(type: CalendarNumberType) {
        calendarNumberType.value = type
    }

    // A new event starts at the next full hour (23:00 at the latest) of the selected day (or today) and lasts an hour.
    fun onCreateEvent() {
        val now = Calendar.getInstance()
        // At 14:35 with 20 May selected, the event runs from 20 May 15:00 to 16:00; at 23:10 it
        // starts at 23:00 and ends at 00:00 the next day.
        val start = withTime(selectedDay.value ?: now, minOf(now[Calendar.HOUR_OF_DAY] + 1, 23), 0)
        newEventStart.value = start
        newEventFinish.value = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }

        interactor.getEventTypes().subAlways { eventTypes.value = it }
    }

    fun onNewEventStartChanged(hour: Int, minute: Int) {
        val start = newEventStart.value ?: return
        newEventStart.value = withTime(start, hour, minute)
        // The finish is recomputed from its own hour and minute so it stays after the new start:
        // for 22:00 to 23:00, a start moved to 23:30 pushes the finish to 23:00 the next day.
        newEventFinish.value?.let { onNewEventFinishChanged(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE]) }
    }

    fun onNewEventFinishChanged(hour: Int, minute: Int) {
        val start = newEventStart.value ?: return
        newEventFinish.value = finishAfter(start, hour, minute)
    }

    fun sendAssignEvent(eventType: EventType, comment: String) {
        val start = newEventStart.value ?: return
        val finish = newEventFinish.value ?: return
        interactor.sendAssignEvent(eventType, start.timeInMillis, finish.timeInMillis, comment)
            .sub({ shownMonth?.let { loadEvents(it) } }, dontCareIfLoaded = true)
    }

    fun planTask(event: EventItem, start: Calendar, finishHour: Int, finishMinute: Int) {
        val taskId = event.id ?: return
        // A start of 22:00 with a finish of 01:30 gives a finish of 01:30 on the following day.
        interactor.updatePlannedTaskTime(taskId, start.timeInMillis, finishAfter(start, finishHour, finishMinute).timeInMillis)
            .sub({ shownMonth?.let { loadEvents(it) } }, dontCareIfLoaded = true)
    }

    /**
     * Works on a clone, so the given calendar, often a live data value, is not changed.
     */
    private fun withTime(day: Calendar, hour: Int, minute: Int): Calendar =
        (day.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    /**
     * A finish equal to the start also moves a day ahead, so 10:00 to 10:00 spans 24 hours.
     */
    private fun finishAfter(start: Calendar, hour: Int, minute: Int): Calendar =
        withTime(start, hour, minute).apply {
            if (!after(start)) add(Calendar.DAY_OF_MONTH, 1)
        }

    companion object {
        // yyyyMMdd, e.g. 20240315.
        fun dayKey(year: Int, mounth: Int, day: Int): Int = year * 10000 + (mounth + 1) * 100 + day

        fun dayKey(date: Date): Int {
            val calendar = Calendar.getInstance().apply { time = date }
            return dayKey(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        }
    }
}
