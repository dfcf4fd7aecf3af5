/*
 * Fills a FullscreenGalleryViewModel from a Toothpick scope. The base class injector runs first.
 * Then the interactor that loads component and entity value photos is taken from the scope.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `FullscreenGalleryViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<FullscreenGalleryViewModel>() {
    override fun inject(target: FullscreenGalleryViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenGalleryInteractor::class.java)
    }
}
