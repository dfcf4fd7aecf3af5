package ru.zenlelix.topcontrol.knd.buissness.settings

import toothpick.MemberInjector
import toothpick.Scope

class `SettingsInteractor$$MemberInjector` : MemberInjector<SettingsInteractor> {

    /**
     * SettingsInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: SettingsInteractor, scope: Scope) = Unit
}
