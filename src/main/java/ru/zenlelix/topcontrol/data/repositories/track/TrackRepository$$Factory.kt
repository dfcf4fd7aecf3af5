package ru.zenlelix.topcontrol.data.repositories.track

import toothpick.Factory
import toothpick.Scope

class `TrackRepository$$Factory` : Factory<TrackRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TrackRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TrackRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TrackRepository {
        return TrackRepository()
    }
}
