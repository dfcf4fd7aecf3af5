/*
 * Drives the planning calendar: a month grid with per-day badge decorators, plus week and day
 * timelines and a quarter label. The view model's plannedTasks map (day to events) flows through
 * the task-count or planned-hours conversion into (day, number, colour) triples. Those triples
 * become CalendarDecorator icons on the month grid. Month changes and scrolling update the quarter
 * label and report the shown month back to the view model. onResume re-initialises the view model
 * with the month currently on screen.
 */
package ru.zenlelix.topcontrol.ui.planning.views

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekViewEvent
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.databinding.FragmentCalendarBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarNumberType
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarType
import ru.zenlelix.topcontrol.ui.planning.views.icons.CalendarDecorator
import ru.zenlelix.topcontrol.ui.planning.views.icons.CalendarIconGenerator
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.roundToInt

class CalendarFragment: BaseDatabindingFragment<PlanningViewModel, FragmentCalendarBinding>() {

    override fun getLayoutId() = R.layout.fragment_calendar

    @SuppressLint("SetTextI18n")
    override fun setupBinding() {
        super.setupBinding()

        //В календаре - показываем текущий квартал
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based (January is 0), and the quarter lookup takes it in that
        // form.
        val currentMounth = calendar.get(Calendar.MONTH)
        updateQuartalsTextView(currentMounth)

        //Подписываемся на занятые дни в календаре (по любым пока причинам)
        viewModel.plannedTasks.sub { eventsDaysMap ->
            when(viewModel.calendarNumberType.value) {
                // Only COUNT shows event counts. Any other value, including null, shows planned
                // hours.
                CalendarNumberType.COUNT -> showMounthCalendarWithTasks(eventsDaysMap)
                else -> showMounthCalendarWithHours(eventsDaysMap)
            }
        }

        // Redraws from the last delivered map when the display mode changes. It reads
        // calendarNumberType.value rather than the type argument.
        viewModel.calendarNumberType.sub { type ->
            viewModel.plannedTasks.value?.let {
                when(viewModel.calendarNumberType.value) {
                    CalendarNumberType.COUNT -> showMounthCalendarWithTasks(it)
                    else -> showMounthCalendarWithHours(it)
                }
            }
        }

        //При смене месяца в календаре
        binding.planningCalendarView.setOnMonthChangedListener { widget, date ->
            updateQuartalsTextView(date.month)

            // Passes the newly shown month so the view model can update its day data for it.
            viewModel.onChangedCalendarShowedDays(date.calendar)
        }

        //При клике на события по неделе
        binding.weekView.setOnEventClickListener { event, rectF ->
            showTasksInDayDialog(event.startTime.time)
        }

        //При клике на события по дню
        binding.dayView.setOnEventClickListener { event, rectF ->
            showTasksInDayDialog(event.startTime.time)
        }

        //При выборе даты в календаре
        binding.planningCalendarView.setOnDateChangedListener { widget, date, selected ->
            viewModel.selectedDay.value = date.calendar
            // The selected day is stored in every case, but the dialog opens only when that day
            // has planned tasks.
            if (viewModel.getPlannedTasksCountInDay(date.date) != 0) {
                val dialog = DayTasksDialog.newInstance(date.date)
                // fragmentManager!! throws if the fragment is no longer attached. showNow commits
                // the dialog transaction immediately.
                dialog.showNow(fragmentManager!!,"DayTasksDialog")
            }
        }

        //Загрузчик событий месяца для weekView и dayView
        val eventMonthGetter = object: MonthLoader.MonthChangeListener {
            // Subtracting 1 turns the loader's month into the zero-based form used elsewhere here.
            // For example, a value of 3 requests month 2 from the view model.
            override fun onMonthChange(newYear: Int, newMounth: Int): MutableList<WeekViewEvent> {
                //ToDo заглушка для тестов - id событий генерируем рандомом
                val rnd = Random()
                return viewModel.getEventsByMounth(newMounth - 1).map {
                    val start = Calendar.getInstance()
                    // An event without a planned start or finish time throws a
                    // NullPointerException here and aborts the whole month load.
                    start.timeInMillis = it.plannedStartTime!!

                    val finish = Calendar.getInstance()
                    finish.timeInMillis = it.plannedFinishTime!!

                    // Ids are drawn fresh on every load, so the same event gets a different id
                    // each time its month is reloaded.
                    WeekViewEvent(rnd.nextLong(),it.name,start,finish)
                }.toMutableList()
            }
        }

        binding.openDayPlanningIv.setOnClickListener {
            // The view model is notified before the dialog is created and shown.
            viewModel.onCreateEvent()
            val createEventFrag = CreateEventDialog()
            createEventFrag.showNow(fragmentManager!!,"CreateEventDialog")
        }

        // The week view and day view share one loader, so both show the same events for a month.
        binding.weekView.let {
            it.setMonthChangeListener(eventMonthGetter)
            // The quarter label follows the first day the week or day view shows.
            it.setScrollListener { day, _ -> updateQuartalsTextView(day[Calendar.MONTH]) }

            //Сдвигаем на 8.00
            it.goToHour(8.0)
        }


        binding.dayView.let {
            it.setMonthChangeListener(eventMonthGetter)
            it.setScrollListener { day, _ -> updateQuartalsTextView(day[Calendar.MONTH]) }
            // In landscape the view model is switched to the week layout.
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewModel.onChooseCalendarType(CalendarType.WEEK)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the month the grid currently shows, not today's month, so returning to the screen
        // keeps the user's month.
        viewModel.onInitCalendarDays(binding.planningCalendarView.currentDate.calendar)
    }

    private fun updateQuartalsTextView(newMounth: Int) {
        // Receives a zero-based month index.
        val quartal = viewModel.getQuartalFromMounth(newMounth)
        binding.tvQuartal.text = "$quartal кв"
    }

    /**
     * Counts only flagged events per day. The colour comes from the first unflagged event, or
     * "#ff0000" if it has none. With no unflagged event the colour is null. Example: day 5 with A
     * flagged and B unflagged ("#00ff00") becomes (5, 1, "#00ff00").
     */
    private fun showMounthCalendarWithTasks(eventsDayList: HashMap<Int, List<EventItem>>?) {
        showMounthCalendarWithNumbers(
            eventsDayList
                ?.toList()
                ?.map { 
                    val isPlanned = it.second.any { !it.isCountShowInCalendarOrNumberColor }
                    val plannedEvent = it.second.firstOrNull { !it.isCountShowInCalendarOrNumberColor }
                    val eventColor = plannedEvent?.backgroundColor ?: "#ff0000"

                    Triple(
                        first = it.first,
                        second = it.second.count { it.isCountShowInCalendarOrNumberColor },
                        third = if (isPlanned) eventColor else null
                    )
                }
        )
    }

    private fun showMounthCalendarWithHours(eventsDayList: HashMap<Int, List<EventItem>>?) {
        showMounthCalendarWithNumbers(
            eventsDayList
                ?.toList()
                ?.map {
                    // Sums the durations of flagged events only. Unflagged events decide the
                    // colour exactly as in the count mode.
                    var localPlannedMinutes = 0

                    it.second.filter { it.isCountShowInCalendarOrNumberColor }
                        .let {
                            it.forEach {
                                // Each event's millisecond span is integer-divided, so leftover
                                // seconds are dropped per event before summing.
                                localPlannedMinutes +=
                                    ((it.plannedFinishTime!! - it.plannedStartTime!!) / 60000).toInt()
                            }
                        }

                    val isPlanned = it.second.any { !it.isCountShowInCalendarOrNumberColor }
                    val plannedEvent = it.second.firstOrNull { !it.isCountShowInCalendarOrNumberColor }
                    val eventColor = plannedEvent?.backgroundColor ?: "#ff0000"

                    //ToDo округлить до 10 минут для красивого вида в минутах
                    val plannedHours = localPlannedMinutes.toDouble() / 60

                    // Subtracting 0.01 makes exact half hours round down. For example, 90 minutes
                    // is 1.5 h, becomes 1.49 and shows 1. A day with no flagged minutes gives
                    // -0.01, which rounds to 0.
                    Triple(
                        first = it.first,
                        second = (plannedHours - 0.01).roundToInt(),
                        third = if (isPlanned) eventColor else null
                    )
                }
        )
    }

    /**
     * Each update rebuilds every decorator from scratch. None of the previous ones are reused.
     */
    private fun showMounthCalendarWithNumbers(eventsDayList: List<Triple<Int, Int, String?>>?) {
        //Собираем все декораторы в календарь
        val decorators = eventsDayList
            ?.map { CalendarDecorator(
                day = it.first,
                icon = getTaskIcon(it.second),
                backgroundColor = it.third
            ) }

        //ToDo заменить на апдейт
        //Вносим в календарь все декораторы
        binding.planningCalendarView.removeDecorators()
        binding.planningCalendarView.addDecorators(decorators)
        // Forces the grid to redraw with the newly added decorators.
        binding.planningCalendarView.invalidateDecorators()
    }

    /**
     * При клике на числа календаря
     *
     * @param data - дата, на которую нажимали
     */
    private fun showTasksInDayDialog(data: Date) {
        // Days with no planned tasks open nothing.
        if (viewModel.getPlannedTasksCountInDay(data) != 0) {
            val dialog = DayTasksDialog.newInstance(data)
            dialog.showNow(fragmentManager!!,"DayTasksDialog")
        }
    }

    /**
     * Генератор иконки с количеством занятых сегодня задач
     */
    private fun getTaskIcon(tasksCounter: Int): Drawable {
        val iconGenerator = CalendarIconGenerator(text = tasksCounter.toString())
        // Positive counts get a green badge. A zero count keeps the generator's default colour.
        if ( tasksCounter > 0 ) iconGenerator.setColor("#43A047")

        return BitmapDrawable(
            resources,
            iconGenerator.generateIconForCalendar()
        )
    }
}
