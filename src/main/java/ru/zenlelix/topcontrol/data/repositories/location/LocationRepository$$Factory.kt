/*
 * Toothpick factory that builds LocationRepository from the scope's Context through its
 * constructor. It reports no scope annotation, uses the given scope as is, and returns a new
 * instance on each call.
 */
package ru.zenlelix.topcontrol.data.repositories.location

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `LocationRepository$$Factory` : Factory<LocationRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): LocationRepository {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        return LocationRepository(context)
    }
}
