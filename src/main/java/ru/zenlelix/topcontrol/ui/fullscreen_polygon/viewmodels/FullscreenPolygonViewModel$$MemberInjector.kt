/*
 * Fills a FullscreenPolygonViewModel from a Toothpick scope. The base class fields come first,
 * then the interactor whose getPolygonPoints feeds the fullscreen polygon list.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `FullscreenPolygonViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<FullscreenPolygonViewModel>() {
    override fun inject(target: FullscreenPolygonViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenPolygonInteractor::class.java)
    }
}
