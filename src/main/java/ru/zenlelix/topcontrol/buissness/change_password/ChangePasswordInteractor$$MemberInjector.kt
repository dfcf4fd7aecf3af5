package ru.zenlelix.topcontrol.buissness.change_password

import toothpick.MemberInjector
import toothpick.Scope

class `ChangePasswordInteractor$$MemberInjector` : MemberInjector<ChangePasswordInteractor> {

    /**
     * ChangePasswordInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: ChangePasswordInteractor, scope: Scope) = Unit
}
