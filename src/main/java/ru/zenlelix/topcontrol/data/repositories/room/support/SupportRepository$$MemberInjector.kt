/*
 * Toothpick member injector for SupportRepository. Its inject does nothing, as there are no fields
 * to fill.
 */
package ru.zenlelix.topcontrol.data.repositories.room.support

import toothpick.MemberInjector
import toothpick.Scope

class `SupportRepository$$MemberInjector` : MemberInjector<SupportRepository> {
    override fun inject(target: SupportRepository, scope: Scope) = Unit
}
