/*
 * Sets HelpInteractor's prefsRepository field from the given scope; the factory runs this right
 * after construction.
 */
package ru.zenlelix.topcontrol.buissness.help

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

import toothpick.MemberInjector
import toothpick.Scope

class `HelpInteractor$$MemberInjector` : MemberInjector<HelpInteractor> {
    override fun inject(target: HelpInteractor, scope: Scope) {
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
