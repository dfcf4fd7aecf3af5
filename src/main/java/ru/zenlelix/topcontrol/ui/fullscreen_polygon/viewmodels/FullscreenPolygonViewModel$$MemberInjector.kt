package ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenPolygonViewModel$$MemberInjector` : MemberInjector<FullscreenPolygonViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Base class fields first, then this view model's own.
     */
    override fun inject(target: FullscreenPolygonViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenPolygonInteractor::class.java)
    }
}
