/*
 * Drives the main screen's planning calendar against the stub server's seed events. Legacy
 * graphics draws nothing, so TextCanvas writes each badge into the bitmap's description. look then
 * reads a day back as fill colour, a bar, then badge colour and text. The helpers read private
 * fields of the calendar's day views by reflection, so they depend on those field names. Every
 * test starts with open, which signs in, opens planning, and moves the calendar to the first month
 * of 2026.
 */
package ru.zenlelix.topcontrol.planning

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.graphics.ColorUtils
import com.alamkanak.weekview.WeekView
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.ui.main.views.MainActivity

/** The main screen's planning calendar shows, lists and creates the server's events. */
@Config(shadows = [PlanningTest.TextCanvas::class])
class PlanningTest : ServerTest() {

    /** Legacy graphics draws no pixels: the badge colour and number go into the bitmap's description. */
    @Implements(Canvas::class)
    class TextCanvas : ShadowLegacyCanvas() {
        @Implementation
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { runCatching { appendDescription("|${paint.color}") } }

        @Implementation
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { runCatching { appendDescription(":$text") } }
    }

    private val green = Color.parseColor("#43A047")
    private lateinit var main: MainActivity

    private fun <T : View> v(id: Int): T = main.findViewById(id)

    private fun open() {
        login()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        v<View>(R.id.btn_planning).performClick()
        idle()
        v<MaterialCalendarView>(R.id.planning_calendar_view).setCurrentDate(CalendarDay.from(2026, 0, 1))
        idle()
    }

    /**
     * Returns the view itself followed by its whole subtree, depth first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * getDeclaredField only finds fields declared on the object's own class, not inherited ones.
     */
    private fun Any.f(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * Finds the DayView whose private date equals c. first throws if no view shows that day.
     */
    private fun day(c: CalendarDay) = v<View>(R.id.planning_calendar_view).all().first { it.javaClass.simpleName == "DayView" && it.f("date") == c }

    private fun look(c: CalendarDay): String {
        // The last layer's bitmap holds the badge, and the first layer is the fill, giving null
        // when it is not a GradientDrawable. Only the text after the last bar is kept, so the
        // badge drawn last wins: "|A:2|G:1" gives "G:1".
        val l = day(c).f("customBackground") as LayerDrawable
        val bitmap = (l.getDrawable(l.numberOfLayers - 1) as BitmapDrawable).bitmap
        return "${(l.getDrawable(0) as? GradientDrawable)?.color?.defaultColor}|" + shadowOf(bitmap).description.substringAfterLast("|")
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    @Test
    fun calendarShowsListsAndCreatesServerEvents() {
        open()
        // Both days have views while the calendar shows the first month, and each starts with a
        // green badge of 1 and no fill.
        val jan15 = CalendarDay.from(Date(1768471200000))
        val dec1 = CalendarDay.from(Date(1764579600000))
        assertEquals("null|$green:1 null|$green:1", "${look(jan15)} ${look(dec1)}")
        assertEquals("1 кв", v<TextView>(R.id.tv_quartal).text.toString())

        click(day(jan15))
        // Tapping a day lists its events, and the first row ends with the seed event's title.
        assertEquals(true, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.getItem(0).toString().endsWith("Встреча"))
        ShadowDialog.getLatestDialog().dismiss()

        click(v(R.id.open_day_planning_iv))
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        // Spinner position 2 is sent as event_type_id 3, and actor_id is 7, the signed-in user.
        create.findViewById<Spinner>(R.id.sp_event_type)!!.setSelection(2)
        create.findViewById<EditText>(R.id.et_event_comment)!!.setText("Отгул")
        // Tapping the start field opens a time picker. The 23:30 picked there becomes jan15's
        // start in epoch seconds, the same value start computes below.
        click(create.findViewById(R.id.tv_event_start)!!)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(23, 30) }.getButton(BUTTON_POSITIVE).performClick()
        idle()
        click(create.getButton(BUTTON_POSITIVE))
        val sent = server.state.seed.getAsJsonArray("events").last().asJsonObject
        val start = Calendar.getInstance().apply { time = jan15.date; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 30) }.timeInMillis / 1000
        assertEquals("3 7 Отгул $start true", listOf("event_type_id", "actor_id", "comment", "planned_start_time").joinToString(" ") { sent.get(it).asString } +
            " ${sent.get("planned_finish_time").asLong > start}")
        // After saving, jan15 gets an orange fill at alpha 0x55 while its badge stays at 1.
        assertEquals("${ColorUtils.setAlphaComponent(Color.parseColor("#FF9800"), 0x55)}|$green:1", look(jan15))

        // tv_number_type switches what the badge counts, turning dec1's 1 into 3.
        click(v(R.id.tv_number_type))
        assertEquals("null|$green:3", look(dec1))
    }

    @Test
    fun daysCountHoursColoursAndQuarters() {
        // Gives the local time in epoch seconds for day d of the first month of 2026 at hour h.
        fun at(d: Int, h: Int) = Calendar.getInstance().apply { set(2026, 0, d, h, 0, 0) }.timeInMillis / 1000
        // Adds three events for user 7: 09:00 to 10:00 on the 20th, 22:00 on the 20th to 01:00 on
        // the 21st, and 10:00 to 12:00 on the 21st with is_count_show_in_calendar false.
        listOf(Triple(at(20, 9), at(20, 10), true), Triple(at(20, 22), at(21, 1), true), Triple(at(21, 10), at(21, 12), false)).forEach { (s, e, on) ->
            server.state.seed.getAsJsonArray("events").add(JsonObject().apply {
                addProperty("actor_id", 7)
                addProperty("planned_start_time", s)
                addProperty("planned_finish_time", e)
                addProperty("is_count_show_in_calendar", on)
            })
        }
        open()
        val days = { "${look(CalendarDay.from(2026, 0, 20))} ${look(CalendarDay.from(2026, 0, 21))}" }
        // This is the look of a day with a red fill at alpha 0x55 and a grey badge of 0, which the
        // 21st shows before and after the switch.
        val red = "${ColorUtils.setAlphaComponent(Color.RED, 0x55)}|${Color.parseColor("#9E9E9E")}:0"
        // The seed's task 103 is planned on the 20th, 09:00-18:00 GMT.
        assertEquals("null|$green:3 $red", days())
        click(v(R.id.tv_number_type))
        assertEquals("null|$green:13 $red", days())

        click(v(R.id.tv_calendar_week))
        // The week view is drawn onto a real bitmap canvas after jumping to a date in December
        // 2025 (Calendar month 11). The quarter label then reads 4 кв.
        v<WeekView>(R.id.week_view).apply { goToDate(Calendar.getInstance().apply { set(2025, 11, 17) }) }
            .draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        assertEquals("4 кв", v<TextView>(R.id.tv_quartal).text.toString())
    }

    @Test
    fun unplannedTaskIsPlannedThroughDialogs() {
        open()
        // Page 1 of the pager holds the unplanned tasks.
        v<ViewPager>(R.id.planning_pager).currentItem = 1
        idle()
        val list = v<RecyclerView>(R.id.rv_unplanned)
        assertEquals("Аудит аптеки", list.getChildAt(0).findViewById<TextView>(R.id.tv_task_name).text.toString())
        click(list.getChildAt(0))
        // Tapping the first unplanned task opens a date picker, followed by a start time picker
        // and a finish time picker.
        click((ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 20) }.getButton(BUTTON_POSITIVE))
        listOf(23 to 0, 1 to 30).forEach { (h, m) -> click((ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(h, m) }.getButton(BUTTON_POSITIVE)) }
        // 23:00 to 01:30 the next day is 2.5 h, so the finish is start + 9000 seconds. The planned
        // task then leaves the unplanned list, which ends up empty.
        val start = Calendar.getInstance().apply { set(2026, 0, 20, 23, 0, 0) }.timeInMillis / 1000
        assertEquals("$start ${start + 9000} 0", listOf("planned_start_time", "planned_finish_time").joinToString(" ") { server.state.executions[102]!!.task.get(it).asString } +
            " ${list.adapter!!.itemCount}")
    }
}
