/*
 * Runs MainActivity under Robolectric with fine location granted and a last known GPS fix set. It
 * reads the task names from the laid-out list, taps the third row and inspects the intent that
 * starts, then detaches the task fragment and checks its view model's error LiveData.
 */
package ru.zenlelix.topcontrol.tasks

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.ui.opened_tasks.views.OpenedTasksFragment
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.task_details.views.TaskDetailsActivity

/** The main screen lists the server's tasks, taken first and nearest first, and a tap opens the card. */
class TaskListTest : ServerTest() {

    @Test
    fun listShowsServerTasksByDistanceAndOpensCard() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location("gps").apply { latitude = 55.7503; longitude = 37.5936; time = 1 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // A RecyclerView creates child rows only during layout, so without this measure and layout
        // pass childCount would be 0. The 2000 px height has to hold every expected row.
        val list = main.findViewById<RecyclerView>(R.id.rv_tasks).apply { measure(0, 0); layout(0, 0, 480, 2000) }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("Аудит аптеки", "Контрольная закупка", "Проверка выкладки"), names)

        list.getChildAt(2).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, next.component?.className)
        // The second value of the Pair is not checked.
        val (task, _) = next.getSerializableExtra("detail") as Pair<TaskItem, String>
        assertEquals(101 to "new", task.executionId to task.type)

        val fragment = main.supportFragmentManager.findFragmentById(R.id.tasks_container) as OpenedTasksFragment
        // commitNow applies the detach before the next line runs, so the observer check sees the
        // fragment with its view already torn down.
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertFalse(fragment.viewModel.errorLiveData.hasObservers())
    }
}
