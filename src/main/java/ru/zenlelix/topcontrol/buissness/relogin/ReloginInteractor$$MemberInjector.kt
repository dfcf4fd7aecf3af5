/*
 * Member injector for ReloginInteractor; inject is a no-op because that class has no fields.
 */
package ru.zenlelix.topcontrol.buissness.relogin

import toothpick.MemberInjector
import toothpick.Scope

class `ReloginInteractor$$MemberInjector` : MemberInjector<ReloginInteractor> {
    override fun inject(target: ReloginInteractor, scope: Scope) = Unit
}
