package ru.zenlelix.topcontrol.buissness.relogin

import toothpick.Factory
import toothpick.Scope

class `ReloginInteractor$$Factory` : Factory<ReloginInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new ReloginInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * ReloginInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ReloginInteractor {
        return ReloginInteractor()
    }
}
