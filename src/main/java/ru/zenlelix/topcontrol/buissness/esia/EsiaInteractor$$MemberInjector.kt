/*
 * Member injector for EsiaInteractor whose inject sets nothing, as it has no fields.
 */
package ru.zenlelix.topcontrol.buissness.esia

import toothpick.MemberInjector
import toothpick.Scope

class `EsiaInteractor$$MemberInjector` : MemberInjector<EsiaInteractor> {
    override fun inject(target: EsiaInteractor, scope: Scope) = Unit
}
