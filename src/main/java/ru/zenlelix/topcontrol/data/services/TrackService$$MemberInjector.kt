/*
 * Sets the four injected fields of a TrackService by looking up the room, prefs, location
 * repositories and the Rx schedulers by class in the given Toothpick scope, so the service can
 * read these lateinit properties once inject returns.
 */
package ru.zenlelix.topcontrol.data.services

import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

import toothpick.MemberInjector
import toothpick.Scope

class `TrackService$$MemberInjector` : MemberInjector<TrackService> {

    override fun inject(target: TrackService, scope: Scope) {
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
        target.rxScheduler = scope.getInstance(RxSchedulersAbs::class.java)
        target.locationRepository = scope.getInstance(LocationRepository::class.java)
    }
}
