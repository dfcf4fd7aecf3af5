/*
 * Injects FullscreenCheckinViewModel: the base injector sets the lifecycle view model fields
 * first, then interactor is taken from the scope, which builds it through FactoryRegistry's
 * FullscreenCheckinInteractor case.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `FullscreenCheckinViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<FullscreenCheckinViewModel>() {
    override fun inject(target: FullscreenCheckinViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenCheckinInteractor::class.java)
    }
}
