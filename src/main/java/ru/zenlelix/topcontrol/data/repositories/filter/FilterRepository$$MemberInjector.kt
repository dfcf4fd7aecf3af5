package ru.zenlelix.topcontrol.data.repositories.filter

import toothpick.MemberInjector
import toothpick.Scope

class `FilterRepository$$MemberInjector` : MemberInjector<FilterRepository> {

    /**
     * FilterRepository declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: FilterRepository, scope: Scope) = Unit
}
