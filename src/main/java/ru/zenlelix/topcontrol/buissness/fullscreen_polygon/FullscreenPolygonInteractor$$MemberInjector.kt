/*
 * Sets the roomRepository field of FullscreenPolygonInteractor from the scope; the factory calls
 * this right after construction.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_polygon

import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenPolygonInteractor$$MemberInjector` : MemberInjector<FullscreenPolygonInteractor> {
    override fun inject(target: FullscreenPolygonInteractor, scope: Scope) {
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
