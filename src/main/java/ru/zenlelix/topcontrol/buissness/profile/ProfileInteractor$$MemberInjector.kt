package ru.zenlelix.topcontrol.buissness.profile

import toothpick.MemberInjector
import toothpick.Scope

class `ProfileInteractor$$MemberInjector` : MemberInjector<ProfileInteractor> {

    /**
     * ProfileInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: ProfileInteractor, scope: Scope) = Unit
}
