/*
 * Fetches rejection reasons from the server, and cancels an assigned task on the server before
 * removing its local copy.
 */
package ru.zenlelix.topcontrol.buissness.rejection_reason

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.tasks.RejectionReasonItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

class RejectionReasonInteractor @Inject constructor() {

    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var roomRepository: RoomRepository

    fun getRejectionReasons(): Single<List<RejectionReasonItem>> {
        return apiRepository.getRejectionReasons()
    }

    // Once the server accepts the cancel, the task leaves the device.
    fun cancelAssignedTask(executionId: Int, comment: String, rejectionId: Int): Completable {
        // The steps run in order: server cancel, loading the local task, clearing it, then
        // deleting the execution row. A failing step stops the rest, so a rejected cancel leaves
        // local data untouched.
        return apiRepository.cancelAssignedTask(executionId, comment, rejectionId)
                .flatMap { roomRepository.loadTaskOrEmpty(executionId) }
                .flatMapCompletable { roomRepository.clearTasks(it) }
                .andThen(roomRepository.deleteExecutionById(executionId))
    }
}
