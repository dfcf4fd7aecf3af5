/*
 * Builds TrackService objects for Toothpick: createInstance creates a new service with its
 * no-argument constructor in the scope it is given, then hands it to the member injector so its
 * dependency fields are set before it is returned.
 */
package ru.zenlelix.topcontrol.data.services

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `TrackService$$Factory` : Factory<TrackService> {

    private val memberInjector: MemberInjector<TrackService> = `TrackService$$MemberInjector`()

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): TrackService {
        val targetScope = getTargetScope(scope)
        val instance = TrackService()
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
