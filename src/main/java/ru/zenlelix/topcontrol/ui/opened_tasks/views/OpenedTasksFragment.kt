/*
 * A pull-to-refresh list of tasks backed by OpenedTasksViewModel's items. A refresh reloads the
 * tasks and, through the permission check, the user location. Once a location is set, the view
 * model puts in-progress tasks first and sorts each group by distance. Each resume shows the
 * stored tasks again, and a tap on a row opens its details.
 */
package ru.zenlelix.topcontrol.ui.opened_tasks.views

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.databinding.FragmentOpenedTasksBinding
import ru.zenlelix.topcontrol.databinding.ItemOpenedTaskBinding
import ru.zenlelix.topcontrol.ui.common.adapters.BaseObservableAdapter
import ru.zenlelix.topcontrol.ui.common.fragments.BaseListFragment
import ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels.OpenedTasksViewModel

/** The agent's open tasks, ordered by distance when the location permission allows. */
class OpenedTasksFragment :
    BaseListFragment<OpenedTasksViewModel, FragmentOpenedTasksBinding, ItemOpenedTaskBinding, TaskItem>() {

    override fun getLayoutId(): Int = R.layout.fragment_opened_tasks

    override fun getItemLayoutId(): Int = R.layout.item_opened_task

    override fun getRecyclerView(): RecyclerView = binding.rvTasks

    override fun getSwipeToRefreshLayout(): SwipeRefreshLayout = binding.swipeRefresh

    override fun setupRecyclerView(items: ObservableList<TaskItem>) {
        setupRecyclerView(getRecyclerView(), object : BaseObservableAdapter<TaskItem, ItemOpenedTaskBinding>(items, getItemLayoutId()) {
            override fun onBindViewHolder(holder: BindingViewHolder<ItemOpenedTaskBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                // The task is read at bind time and captured, so the listener opens the row it was
                // bound with.
                val task = items[position]
                holder.binding.root.setOnClickListener { viewModel.onClickedTask(task) }
            }
        }, getSwipeToRefreshLayout())
    }

    override fun refresh() {
        viewModel.refresh()
        // Both run on each refresh; without a location, the list keeps the loader's order.
        saveUserLocationWithPermissionCheck()
    }

    override fun onResume() {
        super.onResume()
        // Shows the stored tasks each time the fragment returns, with no network load.
        viewModel.onResume()
    }

    override fun handleProgress(isProgress: Boolean) {
        // The loading state drives the swipe spinner.
        binding.swipeRefresh.isRefreshing = isProgress
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are also passed on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun saveUserLocation() {
        // Hands over to the view model, which stores the location and re-sorts the current items
        // by it.
        viewModel.saveUserLocation()
    }
}
