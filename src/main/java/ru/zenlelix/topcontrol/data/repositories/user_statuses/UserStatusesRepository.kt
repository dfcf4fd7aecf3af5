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

/**
 * User statuses: the list and the allowed changes come from the server and are kept in Room.
 * A status change is queued in Room (status_actions) and sent with the queued ones before it; the
 * queue is cleared once the server has answered (taken or refused). Without a connection it stays
 * queued for the next send. Kept once in the application scope, because it holds the current
 * status.
 */
@ApplicationScope
class UserStatusesRepository @Inject constructor() {

    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var roomRepository: RoomRepository

    /**
     * Id of the current status: the one the server reported last, or the one last chosen here.
     * Nothing is emitted until one of them is known.
     */
    private val currentStatusId: FlowableProcessor<Int> = BehaviorProcessor.create<Int>().toSerialized()

    /**
     * Sends the queued changes first (changes the server refuses are dropped), then loads the
     * statuses, the allowed changes and the current status from the server and saves them.
     */
    fun loadAndSaveStatuses(): Completable {
        return sendStatusActions()
            .onErrorComplete { it is HttpException }
            .andThen(apiRepository.getStatuses())
            .flatMapCompletable { response ->
                Completable.fromAction {
                    roomRepository.saveStatuses(
                        response.statuses.orEmpty(),
                        response.transitions.orEmpty()
                    )
                    response.currentStatusId?.let { currentStatusId.onNext(it) }
                }
            }
    }

    /**
     * Queues the change and sends the queue; the current status becomes the one the server
     * reports. Without a connection (IOException) the change stays queued, status counts as the
     * current one and this completes. A refusal of the server (HttpException) reaches the
     * subscriber.
     */
    fun tryToSetStatus(status: StatusItem): Completable {
        return roomRepository.addStatusAction(
            StatusAction(null, status.id, System.currentTimeMillis() / 1000)
        )
            .andThen(sendStatusActions())
            .onErrorResumeNext { error ->
                if (error is IOException) {
                    currentStatusId.onNext(status.id)
                    Completable.complete()
                } else {
                    Completable.error(error)
                }
            }
    }

    /**
     * Emits the current status each time it changes. A status missing from Room is skipped.
     */
    fun getCurrentStatus(): Flowable<StatusItem> {
        return currentStatusId.flatMapMaybe { id ->
            Single.fromCallable { roomRepository.getStatuses(listOf(id)) }
                .flattenAsFlowable { it }
                .firstElement()
                .map { it.toStatusItem() }
        }
    }

    /**
     * Emits, for each current status, the statuses it may be changed to.
     */
    fun getAvailableStatuses(): Flowable<List<StatusItem>> {
        return currentStatusId.flatMapSingle { id ->
            Single.fromCallable {
                val targetIds = roomRepository.getStatusTransits(id).map { it.toStatusId }
                roomRepository.getStatuses(targetIds).map { it.toStatusItem() }
            }
        }
    }

    /**
     * Sends every queued change in one request; on success the queue is cleared and the current
     * status is the one the server reports. A refusal (HttpException) clears the queue too, so a
     * refused change is not sent again. Completes at once when nothing is queued.
     */
    private fun sendStatusActions(): Completable {
        return roomRepository.getStatusActions()
            .flatMapCompletable { actions ->
                if (actions.isEmpty()) {
                    Completable.complete()
                } else {
                    apiRepository.sendStatuses(actions)
                        .doOnSuccess { response ->
                            roomRepository.clearStatusActions()
                            response.currentStatusId?.let { currentStatusId.onNext(it) }
                        }
                        .doOnError { if (it is HttpException) roomRepository.clearStatusActions() }
                        .ignoreElement()
                }
            }
    }

    private fun StatusData.toStatusItem(): StatusItem = StatusItem(id, name.orEmpty(), color)
}
