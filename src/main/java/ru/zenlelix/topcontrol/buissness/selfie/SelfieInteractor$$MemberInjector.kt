/*
 * Member injector for SelfieInteractor; inject is a no-op because that class has no fields.
 */
package ru.zenlelix.topcontrol.buissness.selfie

import toothpick.MemberInjector
import toothpick.Scope

class `SelfieInteractor$$MemberInjector` : MemberInjector<SelfieInteractor> {
    override fun inject(target: SelfieInteractor, scope: Scope) = Unit
}
