/*
 * Sets the prefsRepository field of GuideInteractorImpl from the given scope; the factory calls it
 * right after construction.
 */
package ru.zenlelix.topcontrol.buissness.guide

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

import toothpick.MemberInjector
import toothpick.Scope

class `GuideInteractorImpl$$MemberInjector` : MemberInjector<GuideInteractorImpl> {
    override fun inject(target: GuideInteractorImpl, scope: Scope) {
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
