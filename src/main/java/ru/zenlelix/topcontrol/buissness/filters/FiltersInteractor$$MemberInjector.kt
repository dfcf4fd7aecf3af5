package ru.zenlelix.topcontrol.buissness.filters

import toothpick.MemberInjector
import toothpick.Scope

class `FiltersInteractor$$MemberInjector` : MemberInjector<FiltersInteractor> {

    /**
     * FiltersInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: FiltersInteractor, scope: Scope) = Unit
}
