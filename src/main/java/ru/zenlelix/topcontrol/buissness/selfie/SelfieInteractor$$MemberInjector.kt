package ru.zenlelix.topcontrol.buissness.selfie

import toothpick.MemberInjector
import toothpick.Scope

class `SelfieInteractor$$MemberInjector` : MemberInjector<SelfieInteractor> {

    /**
     * SelfieInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: SelfieInteractor, scope: Scope) = Unit
}
