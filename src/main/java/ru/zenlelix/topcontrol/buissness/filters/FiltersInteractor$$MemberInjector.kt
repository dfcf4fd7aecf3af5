/*
 * Member injector for FiltersInteractor; inject is a no-op because that class declares no fields.
 */
package ru.zenlelix.topcontrol.buissness.filters

import toothpick.MemberInjector
import toothpick.Scope

class `FiltersInteractor$$MemberInjector` : MemberInjector<FiltersInteractor> {
    override fun inject(target: FiltersInteractor, scope: Scope) = Unit
}
