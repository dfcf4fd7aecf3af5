package ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels

import android.location.Location
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseListViewModel
import ru.zenlelix.topcontrol.utils.update

/** Taken tasks first, then those on offer; within each group the nearest to the agent come first. */
class OpenedTasksViewModel : BaseListViewModel<TaskItem>() {

    @Inject
    lateinit var interactor: OpenedTasksInteractor

    var userLocation: Location? = null
        private set

    // On failure the error is shown and the stored list stays.
    override fun refresh() {
        sub(interactor.loadTasks()
                .onErrorResumeNext { err ->
                    errorLiveData.postValue(err)
                    interactor.loadSavedTasks()
                }) {
            showTasks(it)
        }
    }

    fun onResume() {
        sub(interactor.loadSavedTasks()) { showTasks(it) }
    }

    // Not part of a load, so it shows no loading.
    fun saveUserLocation() {
        subscription.add(interactor.getUserLocation().toObservable()
                .withDefaultShedulers()
                .subscribe({
                    userLocation = it
                    showTasks(items.toList())
                }, {
                    errorLiveData.postValue(it)
                }))
    }

    fun onClickedTask(task: TaskItem) {
        navigateTo("TASK_DETAILS", Pair(task, "COMPLETE_TYPE_OPENED"))
    }

    private fun showTasks(tasks: List<TaskItem>) {
        val location = userLocation
        items.update(if (location == null) tasks
                     else tasks.sortedWith(compareBy<TaskItem> { it.type != "in_progress" }
                                                   .thenBy { distanceTo(location, it) }))
    }

    // Tasks without coordinates go last.
    private fun distanceTo(location: Location, task: TaskItem): Float {
        val coord = task.coord
        if (coord == null || coord.size < 2) return Float.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, coord[0], coord[1], result)
        return result[0]
    }
}
