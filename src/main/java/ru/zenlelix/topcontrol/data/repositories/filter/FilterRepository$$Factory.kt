package ru.zenlelix.topcontrol.data.repositories.filter

import toothpick.Factory
import toothpick.Scope

class `FilterRepository$$Factory` : Factory<FilterRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new FilterRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * FilterRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): FilterRepository {
        return FilterRepository()
    }
}
