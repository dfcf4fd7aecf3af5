/*
 * Holds the swipe-to-refresh layout and the task list, both looked up once in the root; setting a
 * variable binds nothing.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.zenlelix.topcontrol.R

class FragmentOpenedTasksBinding(root: View) : BaseBinding<Any>(root) {
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    val rvTasks: RecyclerView = root.findViewById(R.id.rv_tasks)
}
