/*
 * Toothpick member injector for ProfilePickPositionInteractor; inject does nothing, because that
 * class declares no @Inject fields.
 */
package ru.zenlelix.topcontrol.buissness.profile_pick_position

import toothpick.MemberInjector
import toothpick.Scope

class `ProfilePickPositionInteractor$$MemberInjector` : MemberInjector<ProfilePickPositionInteractor> {
    override fun inject(target: ProfilePickPositionInteractor, scope: Scope) = Unit
}
