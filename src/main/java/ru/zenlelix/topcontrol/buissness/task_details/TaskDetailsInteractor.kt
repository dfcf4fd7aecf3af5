package ru.zenlelix.topcontrol.buissness.task_details

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.utils.FileUtils

class TaskDetailsInteractor @Inject constructor() {

    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var roomRepository: RoomRepository

    fun loadTask(executionId: Int): Single<TaskItem> {
        return roomRepository.loadTaskOrEmpty(executionId)
                .flatMap { saved ->
                    if (saved.isNotEmpty()) Single.just(saved.first())
                    else apiRepository.getTaskShort(executionId)
                }
    }

    // An empty list when the task is not on the device.
    fun loadSavedTask(executionId: Int): Single<List<TaskItem>> {
        return roomRepository.loadTaskOrEmpty(executionId)
    }

    // Reserves the task, stores its form and keeps it as in progress.
    fun assignTask(task: TaskItem): Completable {
        return apiRepository.assignTask(task.executionId, false)
                .flatMapCompletable { roomRepository.saveReserveData(it) }
                .andThen(roomRepository.saveTasks(listOf(task), "in_progress"))
    }

    fun clearTask(task: TaskItem): Completable {
        return roomRepository.clearTasks(listOf(task))
                .andThen(roomRepository.deleteExecutionById(task.executionId))
    }

    fun isNetworkAvailable(): Boolean {
        return apiRepository.isNetworkAvailable()
    }

    // Files are kept per task in the documents folder, which a login as another user wipes.
    fun getFile(executionId: Int, url: String): Single<File> {
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { url.hashCode().toString() }
        val file = File(File(FileUtils.documentsDirectory(), executionId.toString()), name)
        if (file.exists()) return Single.just(file)

        // The body is read before firstOrError(), which cancels the call and closes its stream.
        return apiRepository.downloadFile(url)
                .map { FileUtils.save(it, file) }
                .firstOrError()
    }
}
