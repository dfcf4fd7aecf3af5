package ru.zenlelix.topcontrol.databinding

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alamkanak.weekview.WeekView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarNumberType
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel.CalendarType

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_calendar.
 * Bindings: the calendar shown follows viewModel.calendarType; the week and day views reload
 * their events when viewModel.plannedTasks changes; the number type text follows
 * viewModel.calendarNumberType; the type texts call onChooseCalendarType /
 * onChooseCalendarNumberType.
 */
class FragmentCalendarBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 3) {

    @JvmField
    val planningCalendarView: MaterialCalendarView = root.findViewById(R.id.planning_calendar_view)
    @JvmField
    val weekView: WeekView = root.findViewById(R.id.week_view)
    @JvmField
    val dayView: WeekView = root.findViewById(R.id.day_view)
    @JvmField
    val tvQuartal: TextView = root.findViewById(R.id.tv_quartal)
    @JvmField
    val openDayPlanningIv: ImageView = root.findViewById(R.id.open_day_planning_iv)
    @JvmField
    val tvCalendarMonth: TextView = root.findViewById(R.id.tv_calendar_month)
    @JvmField
    val tvCalendarWeek: TextView = root.findViewById(R.id.tv_calendar_week)
    @JvmField
    val tvCalendarDay: TextView = root.findViewById(R.id.tv_calendar_day)
    @JvmField
    val tvNumberType: TextView = root.findViewById(R.id.tv_number_type)

    private var dirtyFlags = 0L

    var viewModel: PlanningViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or FLAG_VIEW_MODEL
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        }

    init {
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as PlanningViewModel?
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = viewModel

        if (flags and (FLAG_VIEW_MODEL or FLAG_CALENDAR_TYPE) != 0L) {
            val calendarType = viewModel?.calendarType
            updateLiveDataRegistration(FIELD_CALENDAR_TYPE, calendarType)
            val type = calendarType?.value ?: CalendarType.MONTH
            planningCalendarView.visibility = if (type == CalendarType.MONTH) View.VISIBLE else View.GONE
            weekView.visibility = if (type == CalendarType.WEEK) View.VISIBLE else View.GONE
            dayView.visibility = if (type == CalendarType.DAY) View.VISIBLE else View.GONE
            tvCalendarMonth.setTypeface(null, if (type == CalendarType.MONTH) Typeface.BOLD else Typeface.NORMAL)
            tvCalendarWeek.setTypeface(null, if (type == CalendarType.WEEK) Typeface.BOLD else Typeface.NORMAL)
            tvCalendarDay.setTypeface(null, if (type == CalendarType.DAY) Typeface.BOLD else Typeface.NORMAL)
        }
        if (flags and (FLAG_VIEW_MODEL or FLAG_PLANNED_TASKS) != 0L) {
            updateLiveDataRegistration(FIELD_PLANNED_TASKS, viewModel?.plannedTasks)
            weekView.notifyDatasetChanged()
            dayView.notifyDatasetChanged()
        }
        if (flags and (FLAG_VIEW_MODEL or FLAG_NUMBER_TYPE) != 0L) {
            val numberType = viewModel?.calendarNumberType
            updateLiveDataRegistration(FIELD_NUMBER_TYPE, numberType)
            tvNumberType.setText(
                if (numberType?.value == CalendarNumberType.HOURS) R.string.planning_number_hours
                else R.string.planning_number_count
            )
        }
        if (flags and FLAG_VIEW_MODEL != 0L) {
            tvCalendarMonth.setOnClickListener { viewModel?.onChooseCalendarType(CalendarType.MONTH) }
            tvCalendarWeek.setOnClickListener { viewModel?.onChooseCalendarType(CalendarType.WEEK) }
            tvCalendarDay.setOnClickListener { viewModel?.onChooseCalendarType(CalendarType.DAY) }
            tvNumberType.setOnClickListener {
                viewModel?.let {
                    it.onChooseCalendarNumberType(
                        if (it.calendarNumberType.value == CalendarNumberType.HOURS) CalendarNumberType.COUNT
                        else CalendarNumberType.HOURS
                    )
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = FLAG_ALL
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) return false
        val flag = when (localFieldId) {
            FIELD_CALENDAR_TYPE -> FLAG_CALENDAR_TYPE
            FIELD_PLANNED_TASKS -> FLAG_PLANNED_TASKS
            FIELD_NUMBER_TYPE -> FLAG_NUMBER_TYPE
            else -> return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or flag
        }
        return true
    }

    companion object {
        private const val FIELD_CALENDAR_TYPE = 0
        private const val FIELD_PLANNED_TASKS = 1
        private const val FIELD_NUMBER_TYPE = 2

        private const val FLAG_CALENDAR_TYPE = 0x1L
        private const val FLAG_PLANNED_TASKS = 0x2L
        private const val FLAG_NUMBER_TYPE = 0x4L
        private const val FLAG_VIEW_MODEL = 0x8L
        private const val FLAG_ALL = 0xFL

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCalendarBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentCalendarBinding = FragmentCalendarBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
