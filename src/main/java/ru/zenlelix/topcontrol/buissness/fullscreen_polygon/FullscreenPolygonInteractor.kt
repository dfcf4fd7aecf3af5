/*
 * Reads a component's stored polygon points from Room. fromCallable delays the read until
 * subscription, so the caller picks the thread with subscribeOn.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_polygon

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

class FullscreenPolygonInteractor @Inject constructor() {
    @Inject lateinit var roomRepository: RoomRepository

    fun getPolygonPoints(componentId: ComponentIdItem): Single<List<PolygonPointItem>> =
        Single.fromCallable { roomRepository.getPolygonPointItems(componentId) }
}
