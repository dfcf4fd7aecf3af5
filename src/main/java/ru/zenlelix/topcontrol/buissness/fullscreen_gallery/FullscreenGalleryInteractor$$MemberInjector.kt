/*
 * Sets the roomRepository field of FullscreenGalleryInteractor from the scope; the factory calls
 * this before any method can read it.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_gallery

import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenGalleryInteractor$$MemberInjector` : MemberInjector<FullscreenGalleryInteractor> {
    override fun inject(target: FullscreenGalleryInteractor, scope: Scope) {
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
