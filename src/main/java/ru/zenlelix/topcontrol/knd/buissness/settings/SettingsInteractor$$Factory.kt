package ru.zenlelix.topcontrol.knd.buissness.settings

import toothpick.Factory
import toothpick.Scope

class `SettingsInteractor$$Factory` : Factory<SettingsInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new SettingsInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * SettingsInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): SettingsInteractor {
        return SettingsInteractor()
    }
}
