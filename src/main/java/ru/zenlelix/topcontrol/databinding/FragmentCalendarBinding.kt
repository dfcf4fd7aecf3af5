/*
 * Shows only the calendar view for the chosen type, with its tab label in bold, and wires the tabs
 * and the number-type label back to the view model's choose methods.
 */
package ru.zenlelix.topcontrol.databinding

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alamkanak.weekview.WeekView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarNumberType
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarType

/** Calendar type and number type follow the view model; the week and day views reload with plannedTasks. */
class FragmentCalendarBinding(root: View) : BaseBinding<PlanningViewModel>(root, localFieldCount = 3) {
    val planningCalendarView: MaterialCalendarView = root.findViewById(R.id.planning_calendar_view)
    val weekView: WeekView = root.findViewById(R.id.week_view)
    val dayView: WeekView = root.findViewById(R.id.day_view)
    val tvQuartal: TextView = root.findViewById(R.id.tv_quartal)
    val openDayPlanningIv: ImageView = root.findViewById(R.id.open_day_planning_iv)
    private val tvNumberType: TextView = root.findViewById(R.id.tv_number_type)
    /**
     * Each calendar type maps to its calendar view and the tab label that selects it.
     */
    private val typeViews = mapOf(
        CalendarType.MONTH to (planningCalendarView to root.findViewById<TextView>(R.id.tv_calendar_month)),
        CalendarType.WEEK to (weekView to root.findViewById<TextView>(R.id.tv_calendar_week)),
        CalendarType.DAY to (dayView to root.findViewById<TextView>(R.id.tv_calendar_day))
    )

    override fun bind(data: PlanningViewModel?) {
        // With no view model, nothing is registered or changed.
        data ?: return
        // Slots 0 to 2 match localFieldCount = 3. Once a lifecycle owner is set, a change in any
        // of them marks the binding dirty and rebinds it.
        updateLiveDataRegistration(0, data.calendarType)
        updateLiveDataRegistration(1, data.plannedTasks)
        updateLiveDataRegistration(2, data.calendarNumberType)
        // A null type shows the month view.
        val type = data.calendarType.value ?: CalendarType.MONTH
        typeViews.forEach { (viewType, views) ->
            views.first.visibility = if (viewType == type) View.VISIBLE else View.GONE
            views.second.setTypeface(null, if (viewType == type) Typeface.BOLD else Typeface.NORMAL)
            // Listeners are replaced on every bind, so they always call the current view model.
            views.second.setOnClickListener { data.onChooseCalendarType(viewType) }
        }
        // Both views are told to reload their events on every bind, even the hidden one, so a
        // plannedTasks change reaches them.
        weekView.notifyDatasetChanged()
        dayView.notifyDatasetChanged()
        // The value is read at click time, so the toggle uses the current value: HOURS switches to
        // COUNT, while COUNT or null switches to HOURS.
        val hours = { data.calendarNumberType.value == CalendarNumberType.HOURS }
        tvNumberType.setText(if (hours()) R.string.planning_number_hours else R.string.planning_number_count)
        tvNumberType.setOnClickListener {
            data.onChooseCalendarNumberType(if (hours()) CalendarNumberType.COUNT else CalendarNumberType.HOURS)
        }
    }
}
