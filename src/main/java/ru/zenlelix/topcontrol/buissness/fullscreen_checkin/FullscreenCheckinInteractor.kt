/*
 * Turns the device location into the stored answer of a check-in component. getLocation yields one
 * fix. saveCheckIn loads the component's answer, puts a CheckInAnswer into it and writes it back
 * through the Room repository.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_checkin

import android.location.Location

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.answers.GeoAnswer
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.CheckInAnswer

class FullscreenCheckinInteractor @Inject constructor() {
    @Inject lateinit var roomRepository: RoomRepository
    @Inject lateinit var locationRepository: LocationRepository

    /**
     * Takes the first location emitted for a 1000 ms request interval. If the stream ends empty,
     * the Single fails.
     */
    fun getLocation(): Single<Location> = locationRepository.getLocation(LOCATION_INTERVAL_MS).firstOrError()

    /**
     * The check-in becomes the value of the component's geo answer.
     */
    fun saveCheckIn(componentId: ComponentIdItem, location: Location): Completable = Completable.fromAction {
        // Runs only on subscription. The cast fails the Completable if the stored answer is not a
        // GeoAnswer.
        val answer = roomRepository.getComponentItem(componentId.executionId,
                                                     componentId.answeredPosition,
                                                     componentId.chainId,
                                                     componentId.id).answer as GeoAnswer
        // Location.time is in milliseconds, so dividing keeps whole seconds: 12345 ms is stored as
        // 12.
        answer.value = CheckInAnswer(location.latitude, location.longitude, location.time / 1000)
        roomRepository.setAnswer(componentId, answer)
    }

    companion object {
        const val LOCATION_INTERVAL_MS = 1000L
    }
}
