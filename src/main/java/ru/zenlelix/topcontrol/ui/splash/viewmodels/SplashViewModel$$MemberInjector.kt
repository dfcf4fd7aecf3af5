/*
 * Fills SplashViewModel from a Toothpick scope: the base injector's members first, then the splash
 * interactor that isAuthorized delegates to.
 */
package ru.zenlelix.topcontrol.ui.splash.viewmodels

import ru.zenlelix.topcontrol.buissness.splash.SplashInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `SplashViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<SplashViewModel>() {
    override fun inject(target: SplashViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(SplashInteractor::class.java)
    }
}
