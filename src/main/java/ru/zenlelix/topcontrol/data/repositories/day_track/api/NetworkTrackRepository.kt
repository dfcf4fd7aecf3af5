package ru.zenlelix.topcontrol.data.repositories.day_track.api

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.DailyTrackRequest
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LocationData

/**
 * Sends the day track kept in Room (the locations table) to the server.
 */
class NetworkTrackRepository @Inject constructor() {

    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var roomRepository: RoomRepository

    /**
     * Sends every stored track point of the user's day and deletes them once the server has taken
     * them. Emits the number of points sent; with none stored nothing is sent and 0 is emitted.
     * When the send fails the points stay, and userId with the track id is kept in prefs as the
     * unsent track, which LoginInteractor.sendUnsentTrack sends at the user's next login.
     */
    fun saveLocalToApi(userId: Int): Single<Int> {
        return roomRepository.getLocationData()
            .flatMap { points ->
                if (points.isEmpty()) {
                    Single.just(0)
                } else {
                    apiRepository.api.sendDailyTrack(DailyTrackRequest(points.map { it.toPoint() }))
                        .andThen(roomRepository.deleteLocationData())
                        .toSingleDefault(points.size)
                        .doOnError {
                            prefsRepository.userIdNotPostedTrack = userId
                            prefsRepository.unsentTrackId = points.last().trackId
                        }
                }
            }
    }

    /**
     * The send made at logout, for the signed-in agent (read at subscription). Completes when the
     * track is on the server or there was nothing to send.
     */
    fun logoutSend(): Completable {
        return Completable.defer {
            saveLocalToApi(prefsRepository.agentData?.id ?: -1).ignoreElement()
        }
    }

    private fun LocationData.toPoint(): DailyTrackRequest.Point =
        DailyTrackRequest.Point(lat, lon, time, speed, accuracy, pointType)
}
