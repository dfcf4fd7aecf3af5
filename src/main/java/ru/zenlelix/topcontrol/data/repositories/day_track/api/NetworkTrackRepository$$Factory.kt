/*
 * Toothpick factory that builds NetworkTrackRepository with its no-arg constructor, then fills its
 * fields through the member injector using the same scope it was given. It reports neither a scope
 * nor a singleton annotation, and createInstance returns a new object on each call.
 */
package ru.zenlelix.topcontrol.data.repositories.day_track.api

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `NetworkTrackRepository$$Factory` : Factory<NetworkTrackRepository> {

    private val memberInjector: MemberInjector<NetworkTrackRepository> =
        `NetworkTrackRepository$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): NetworkTrackRepository {
        val targetScope = getTargetScope(scope)
        val repository = NetworkTrackRepository()
        memberInjector.inject(repository, targetScope)
        return repository
    }
}
