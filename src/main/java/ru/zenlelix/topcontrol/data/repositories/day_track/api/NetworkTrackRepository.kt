/*
 * Uploads the location points stored in RoomRepository through ApiRepository and deletes them
 * locally once the upload succeeds. On failure, the user id and the last point's track id are
 * written to PrefsRepository. logoutSend runs the same upload for the stored agent. The injected
 * fields must be set before either method is called.
 */
package ru.zenlelix.topcontrol.data.repositories.day_track.api

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.DailyTrackRequest
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LocationData

class NetworkTrackRepository @Inject constructor() {

    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var roomRepository: RoomRepository

    // On failure the points stay and the user is kept in prefs, so the next login sends them
    fun saveLocalToApi(userId: Int): Single<Int> {
        return roomRepository.getLocationData()
            .flatMap { points ->
                if (points.isEmpty()) {
                    // With no stored points, 0 is emitted without any network call.
                    Single.just(0)
                } else {
                    // Local points are deleted only after the upload completes, and the emitted
                    // count is the number sent, e.g. 42 points give 42. A failure in either the
                    // upload or the delete skips the rest and reaches doOnError.
                    apiRepository.api.sendDailyTrack(DailyTrackRequest(points.map { it.toPoint() }))
                        .andThen(roomRepository.deleteLocationData())
                        .toSingleDefault(points.size)
                        .doOnError {
                            prefsRepository.userIdNotPostedTrack = userId
                            // points is non-empty in this branch, so last() cannot throw.
                            prefsRepository.unsentTrackId = points.last().trackId
                        }
                }
            }
    }

    fun logoutSend(): Completable {
        return Completable.defer {
            // Deferred so agentData is read at subscription rather than at call time. Without an
            // agent the id is -1, and the count is dropped.
            saveLocalToApi(prefsRepository.agentData?.id ?: -1).ignoreElement()
        }
    }

    private fun LocationData.toPoint(): DailyTrackRequest.Point =
        DailyTrackRequest.Point(lat, lon, time, speed, accuracy, pointType)
}
