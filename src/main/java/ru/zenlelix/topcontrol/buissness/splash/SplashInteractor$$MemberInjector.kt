/*
 * Sets SplashInteractor's prefsRepository field from the given scope, which isAuthorized needs
 * before it can run.
 */
package ru.zenlelix.topcontrol.buissness.splash

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import toothpick.MemberInjector
import toothpick.Scope

class `SplashInteractor$$MemberInjector` : MemberInjector<SplashInteractor> {
    override fun inject(target: SplashInteractor, scope: Scope) {
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
