/*
 * Sets the injectable fields of a SupportViewIssueViewModel from a Toothpick scope. inject first
 * runs the BaseLifecycleViewModel injector so the inherited fields are filled, then resolves
 * ISupportInteractor from the same scope into interactor.
 */
package ru.zenlelix.topcontrol.ui.support.viewmodels

import ru.zenlelix.topcontrol.buissness.support.ISupportInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `SupportViewIssueViewModel$$MemberInjector` : MemberInjector<SupportViewIssueViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: SupportViewIssueViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(ISupportInteractor::class.java)
    }
}
