/*
 * Injects a LoginViewModel from a Toothpick scope after the base class fields. It takes the login
 * interactor by its ILoginInteractor type, which LoginViewModel's module binds to LoginInteractor,
 * and the preferences repository.
 */
package ru.zenlelix.topcontrol.ui.login.viewmodels

import ru.zenlelix.topcontrol.buissness.login.ILoginInteractor
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `LoginViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<LoginViewModel>() {
    override fun inject(target: LoginViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(ILoginInteractor::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
