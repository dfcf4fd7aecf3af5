package ru.zenlelix.topcontrol.ui.planning.viewmodels

import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `PlanningViewModel$$MemberInjector` : MemberInjector<PlanningViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: PlanningViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(PlanningInteractor::class.java)
    }
}
