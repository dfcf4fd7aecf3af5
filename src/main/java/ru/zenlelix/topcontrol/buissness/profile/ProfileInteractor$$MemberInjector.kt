/*
 * Toothpick member injector whose inject does nothing, because ProfileInteractor has no @Inject
 * fields.
 */
package ru.zenlelix.topcontrol.buissness.profile

import toothpick.MemberInjector
import toothpick.Scope

class `ProfileInteractor$$MemberInjector` : MemberInjector<ProfileInteractor> {
    override fun inject(target: ProfileInteractor, scope: Scope) = Unit
}
