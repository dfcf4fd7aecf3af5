/*
 * Decorates one calendar day for MaterialCalendarView. shouldDecorate matches a day by its numeric
 * key, and decorate sets a layered background: a translucent oval of the given colour under the
 * icon, or the icon alone when no colour is given.
 */
package ru.zenlelix.topcontrol.ui.planning.views.icons

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.ColorUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/** The icon of one day (PlanningViewModel.dayKey) over a light circle of the background colour. */
class CalendarDecorator(
    private val day: Int,
    private val icon: Drawable,
    private val backgroundColor: String?
) : DayViewDecorator {

    override fun shouldDecorate(calendarDay: CalendarDay): Boolean =
        PlanningViewModel.dayKey(calendarDay.year, calendarDay.month, calendarDay.day) == day

    override fun decorate(view: DayViewFacade) {
        val layers = listOfNotNull(
            backgroundColor?.let {
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    // Light enough for the day's number to stay readable over it.
                    setColor(ColorUtils.setAlphaComponent(Color.parseColor(it), BACKGROUND_ALPHA))
                }
            },
            icon
        )
        // Layers draw in list order, so the icon paints over the circle.
        view.setBackgroundDrawable(LayerDrawable(layers.toTypedArray()))
    }

    companion object {
        /**
         * 85 of 255, about one third opacity, replacing the parsed colour's own alpha.
         */
        private const val BACKGROUND_ALPHA = 0x55
    }
}
