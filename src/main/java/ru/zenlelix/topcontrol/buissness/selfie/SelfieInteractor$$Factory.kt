package ru.zenlelix.topcontrol.buissness.selfie

import toothpick.Factory
import toothpick.Scope

class `SelfieInteractor$$Factory` : Factory<SelfieInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new SelfieInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * SelfieInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): SelfieInteractor {
        return SelfieInteractor()
    }
}
