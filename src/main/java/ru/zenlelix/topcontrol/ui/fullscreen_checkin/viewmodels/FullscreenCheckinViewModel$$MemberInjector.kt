package ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels

import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenCheckinViewModel$$MemberInjector` : MemberInjector<FullscreenCheckinViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Base class fields first, then this view model's own.
     */
    override fun inject(target: FullscreenCheckinViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(FullscreenCheckinInteractor::class.java)
    }
}
