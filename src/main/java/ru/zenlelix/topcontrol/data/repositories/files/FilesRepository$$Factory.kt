package ru.zenlelix.topcontrol.data.repositories.files

import toothpick.Factory
import toothpick.Scope

class `FilesRepository$$Factory` : Factory<FilesRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new FilesRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * FilesRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): FilesRepository {
        return FilesRepository()
    }
}
