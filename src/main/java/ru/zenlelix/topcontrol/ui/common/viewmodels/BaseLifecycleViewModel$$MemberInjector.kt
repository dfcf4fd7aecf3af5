package ru.zenlelix.topcontrol.ui.common.viewmodels

import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.MemberInjector
import toothpick.Scope

class `BaseLifecycleViewModel$$MemberInjector` : MemberInjector<BaseLifecycleViewModel> {

    private var superMemberInjector: MemberInjector<BaseViewModel> = `BaseViewModel$$MemberInjector`()

    /**
     * BaseViewModel's fields first, then navigatorHolder, router and screenManager, all from the
     * application scope.
     */
    override fun inject(target: BaseLifecycleViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.navigatorHolder = scope.getInstance(NavigatorHolder::class.java)
        target.router = scope.getInstance(GlobalRouter::class.java)
        target.screenManager = scope.getInstance(ScreenManager::class.java)
    }
}
