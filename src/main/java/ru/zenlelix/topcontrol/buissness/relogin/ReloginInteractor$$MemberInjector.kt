package ru.zenlelix.topcontrol.buissness.relogin

import toothpick.MemberInjector
import toothpick.Scope

class `ReloginInteractor$$MemberInjector` : MemberInjector<ReloginInteractor> {

    /**
     * ReloginInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: ReloginInteractor, scope: Scope) = Unit
}
