package ru.zenlelix.topcontrol.data.repositories.day_track.api

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `NetworkTrackRepository$$Factory` : Factory<NetworkTrackRepository> {

    private val memberInjector: MemberInjector<NetworkTrackRepository> =
        `NetworkTrackRepository$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new NetworkTrackRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Fields are filled from the scope passed in, before the instance is returned.
     */
    override fun createInstance(scope: Scope): NetworkTrackRepository {
        val targetScope = getTargetScope(scope)
        val repository = NetworkTrackRepository()
        memberInjector.inject(repository, targetScope)
        return repository
    }
}
