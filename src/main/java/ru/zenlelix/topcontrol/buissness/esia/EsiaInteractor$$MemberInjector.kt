package ru.zenlelix.topcontrol.buissness.esia

import toothpick.MemberInjector
import toothpick.Scope

class `EsiaInteractor$$MemberInjector` : MemberInjector<EsiaInteractor> {

    /**
     * EsiaInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: EsiaInteractor, scope: Scope) = Unit
}
