package ru.zenlelix.topcontrol.buissness.profile_pick_position

import toothpick.MemberInjector
import toothpick.Scope

class `ProfilePickPositionInteractor$$MemberInjector` : MemberInjector<ProfilePickPositionInteractor> {

    /**
     * ProfilePickPositionInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: ProfilePickPositionInteractor, scope: Scope) = Unit
}
