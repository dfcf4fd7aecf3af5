/*
 * Fills both lateinit repositories of FullscreenCheckinInteractor from the given scope. The
 * factory runs this right after construction, and until then reading either field throws because
 * it is uninitialized.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_checkin

import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenCheckinInteractor$$MemberInjector` : MemberInjector<FullscreenCheckinInteractor> {
    override fun inject(target: FullscreenCheckinInteractor, scope: Scope) {
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
        target.locationRepository = scope.getInstance(LocationRepository::class.java)
    }
}
