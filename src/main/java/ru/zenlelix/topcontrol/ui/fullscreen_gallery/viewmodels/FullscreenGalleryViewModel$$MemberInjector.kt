package ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenGalleryViewModel$$MemberInjector` : MemberInjector<FullscreenGalleryViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Base class fields first, then this view model's own.
     */
    override fun inject(target: FullscreenGalleryViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenGalleryInteractor::class.java)
    }
}
