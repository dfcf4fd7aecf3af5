/*
 * Injects nothing into SettingsInteractor, which declares no fields to fill.
 */
package ru.zenlelix.topcontrol.knd.buissness.settings

import toothpick.MemberInjector
import toothpick.Scope

class `SettingsInteractor$$MemberInjector` : MemberInjector<SettingsInteractor> {
    override fun inject(target: SettingsInteractor, scope: Scope) = Unit
}
