/*
 * Toothpick member injector for ChangePasswordInteractor; inject does nothing, as the class has no
 * fields.
 */
package ru.zenlelix.topcontrol.buissness.change_password

import toothpick.MemberInjector
import toothpick.Scope

class `ChangePasswordInteractor$$MemberInjector` : MemberInjector<ChangePasswordInteractor> {
    override fun inject(target: ChangePasswordInteractor, scope: Scope) = Unit
}
