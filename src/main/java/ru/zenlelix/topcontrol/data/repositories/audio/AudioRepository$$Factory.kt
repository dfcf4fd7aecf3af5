package ru.zenlelix.topcontrol.data.repositories.audio

import toothpick.Factory
import toothpick.Scope

class `AudioRepository$$Factory` : Factory<AudioRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new AudioRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * AudioRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): AudioRepository {
        return AudioRepository()
    }
}
