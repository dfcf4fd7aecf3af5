/*
 * Fills a PlanningViewModel from a Toothpick scope: inherited members through the base injector
 * first, then the planning interactor taken from the scope.
 */
package ru.zenlelix.topcontrol.ui.planning.viewmodels

import ru.zenlelix.topcontrol.buissness.planning.PlanningInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `PlanningViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<PlanningViewModel>() {
    override fun inject(target: PlanningViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(PlanningInteractor::class.java)
    }
}
