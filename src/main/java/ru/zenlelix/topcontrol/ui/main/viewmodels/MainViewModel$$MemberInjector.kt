package ru.zenlelix.topcontrol.ui.main.viewmodels

import ru.zenlelix.topcontrol.buissness.main.IMainInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `MainViewModel$$MemberInjector` : MemberInjector<MainViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: MainViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(IMainInteractor::class.java)
    }
}
