package ru.zenlelix.topcontrol.buissness.filters

import toothpick.Factory
import toothpick.Scope

class `FiltersInteractor$$Factory` : Factory<FiltersInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new FiltersInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * FiltersInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): FiltersInteractor {
        return FiltersInteractor()
    }
}
