/*
 * Gives typed access to the main screen's profile, status and count labels, its buttons, the tasks
 * container and the planning pager, all found once in the root.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ru.zenlelix.topcontrol.R

/**
 * Each findViewById result is assigned to a non-null type, so a missing id throws when the binding
 * is created.
 */
class ActivityMainBinding(root: View) : BaseBinding<Any>(root) {
    val tvProfile: TextView = root.findViewById(R.id.tv_profile)
    val tvStatus: TextView = root.findViewById(R.id.tv_status)
    val tvCounts: TextView = root.findViewById(R.id.tv_counts)
    val btnUpdate: Button = root.findViewById(R.id.btn_update)
    val btnLogout: Button = root.findViewById(R.id.btn_logout)
    val tasksContainer: FrameLayout = root.findViewById(R.id.tasks_container)
    val planningPager: ViewPager = root.findViewById(R.id.planning_pager)
    val btnTasks: Button = root.findViewById(R.id.btn_tasks)
    val btnPlanning: Button = root.findViewById(R.id.btn_planning)
}
