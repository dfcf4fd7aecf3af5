package ru.zenlelix.topcontrol.ui.task_details.viewmodels

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/** Shared by TaskDetailsActivity and TaskDetailsFragment. */
class TaskDetailsViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: TaskDetailsInteractor

    // The list the task was opened from; passed on to the task's execution.
    var status: String = ""

    val taskItem = MutableLiveData<TaskItem>()

    // True while the task is taken (stored as in progress): only then can it be cancelled or cleared.
    val isCanCancel = MutableLiveData<Boolean>()

    // The stored copy when the task is on the device, else the server's.
    fun onInitDataById(id: Int, type: String?) {
        sub(interactor.loadTask(id)) { setTask(it) }
    }

    fun onInitData(task: TaskItem) {
        setTask(task)
    }

    fun onResume() {
        val executionId = taskItem.value?.executionId ?: return
        sub(interactor.loadSavedTask(executionId)) { saved ->
            saved.firstOrNull()?.let { setTask(it) }
        }
    }

    fun isNetworkAvailable(): Boolean = interactor.isNetworkAvailable()

    // A task on offer is reserved on the server first.
    fun onClickedTake() {
        val task = taskItem.value ?: return
        val executionId = task.executionId
        if (isCanCancel.value == true) {
            navigateTo("TASK_PROGRESS", Pair(executionId, status))
        } else {
            interactor.assignTask(task).sub {
                task.type = "in_progress"
                setTask(task)
                navigateTo("TASK_PROGRESS", Pair(executionId, status))
            }
        }
    }

    fun onClickedClearTask() {
        val task = taskItem.value ?: return
        interactor.clearTask(task).sub {
            goBack()
        }
    }

    fun getFile(i: Int): Single<String> {
        val task = taskItem.value ?: return Single.error(IllegalStateException("no task"))
        val url = task.taskDetails?.files?.getOrNull(i)?.url
                ?: return Single.error(IllegalArgumentException("no file $i"))
        return interactor.getFile(task.executionId, url).map { it.path }
    }

    private fun setTask(task: TaskItem) {
        taskItem.value = task
        isCanCancel.value = task.type == "in_progress"
    }
}
