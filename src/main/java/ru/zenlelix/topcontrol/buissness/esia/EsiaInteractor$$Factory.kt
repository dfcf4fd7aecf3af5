package ru.zenlelix.topcontrol.buissness.esia

import toothpick.Factory
import toothpick.Scope

class `EsiaInteractor$$Factory` : Factory<EsiaInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new EsiaInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * EsiaInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): EsiaInteractor {
        return EsiaInteractor()
    }
}
