/*
 * Toothpick member injector for FilterRepository whose inject does nothing, since the class has no
 * fields.
 */
package ru.zenlelix.topcontrol.data.repositories.filter

import toothpick.MemberInjector
import toothpick.Scope

class `FilterRepository$$MemberInjector` : MemberInjector<FilterRepository> {
    override fun inject(target: FilterRepository, scope: Scope) = Unit
}
