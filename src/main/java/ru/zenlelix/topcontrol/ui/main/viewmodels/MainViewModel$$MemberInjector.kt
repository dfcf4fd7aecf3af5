/*
 * Injects a MainViewModel after its base class fields, taking the main interactor from the
 * Toothpick scope by its IMainInteractor type.
 */
package ru.zenlelix.topcontrol.ui.main.viewmodels

import ru.zenlelix.topcontrol.buissness.main.IMainInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `MainViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<MainViewModel>() {
    override fun inject(target: MainViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(IMainInteractor::class.java)
    }
}
