package ru.zenlelix.topcontrol.data.repositories.download_files_repository

import toothpick.Factory
import toothpick.Scope

class `DownloadFilesRepository$$Factory` : Factory<DownloadFilesRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new DownloadFilesRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * DownloadFilesRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): DownloadFilesRepository {
        return DownloadFilesRepository()
    }
}
