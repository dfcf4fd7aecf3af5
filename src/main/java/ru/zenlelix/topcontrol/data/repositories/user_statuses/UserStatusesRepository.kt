/*
 * Stores status changes as Room actions and sends them to the server in one batch. The current
 * status id lives in a processor that loading, sending and offline setting all push into, and both
 * public Flowables turn each new id into Room rows.
 */
package ru.zenlelix.topcontrol.data.repositories.user_statuses

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import ru.zenlelix.topcontrol.data.models.profile.StatusItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusData
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

// Status changes are queued in Room until the server answers; one instance holds the current status
@ApplicationScope
class UserStatusesRepository @Inject constructor() {

    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var roomRepository: RoomRepository

    /**
     * Replays the latest id to new subscribers and emits nothing before the first one;
     * toSerialized lets ids arrive from different threads.
     */
    private val currentStatusId: FlowableProcessor<Int> = BehaviorProcessor.create<Int>().toSerialized()

    fun loadAndSaveStatuses(): Completable {
        // Queued actions are flushed first. An HttpException is swallowed so statuses still load,
        // but a network IOException fails the whole call.
        return sendStatusActions()
            .onErrorComplete { it is HttpException }
            .andThen(apiRepository.getStatuses())
            .flatMapCompletable { response ->
                Completable.fromAction {
                    // Null lists from the server are saved as empty.
                    roomRepository.saveStatuses(
                        response.statuses.orEmpty(),
                        response.transitions.orEmpty()
                    )
                    response.currentStatusId?.let { currentStatusId.onNext(it) }
                }
            }
    }

    fun tryToSetStatus(status: StatusItem): Completable {
        // Seconds are truncated from milliseconds, so 12,999 ms stores 12.
        return roomRepository.addStatusAction(
            StatusAction(null, status.id, System.currentTimeMillis() / 1000)
        )
            .andThen(sendStatusActions())
            .onErrorResumeNext { error ->
                if (error is IOException) {
                    // After an IOException the action stays queued for a later send and the chosen
                    // status is shown at once. HttpException and all other errors reach the
                    // caller.
                    currentStatusId.onNext(status.id)
                    Completable.complete()
                } else {
                    Completable.error(error)
                }
            }
    }

    fun getCurrentStatus(): Flowable<StatusItem> {
        // An id with no Room row gives an empty Maybe, so nothing is emitted for it. The query
        // runs on the thread that pushed the id.
        return currentStatusId.flatMapMaybe { id ->
            Single.fromCallable { roomRepository.getStatuses(listOf(id)) }
                .flattenAsFlowable { it }
                .firstElement()
                .map { it.toStatusItem() }
        }
    }

    fun getAvailableStatuses(): Flowable<List<StatusItem>> {
        return currentStatusId.flatMapSingle { id ->
            Single.fromCallable {
                // The targets are the transitions out of the current status.
                val targetIds = roomRepository.getStatusTransits(id).map { it.toStatusId }
                roomRepository.getStatuses(targetIds).map { it.toStatusItem() }
            }
        }
    }

    private fun sendStatusActions(): Completable {
        return roomRepository.getStatusActions()
            .flatMapCompletable { actions ->
                if (actions.isEmpty()) {
                    Completable.complete()
                } else {
                    // Success and HttpException both clear the queue, so rejected actions are not
                    // resent, while an IOException keeps them for the next attempt.
                    apiRepository.sendStatuses(actions)
                        .doOnSuccess { response ->
                            roomRepository.clearStatusActions()
                            // A response without currentStatusId leaves the current status
                            // unchanged.
                            response.currentStatusId?.let { currentStatusId.onNext(it) }
                        }
                        .doOnError { if (it is HttpException) roomRepository.clearStatusActions() }
                        .ignoreElement()
                }
            }
    }

    /**
     * A null name becomes an empty string.
     */
    private fun StatusData.toStatusItem(): StatusItem = StatusItem(id, name.orEmpty(), color)
}
