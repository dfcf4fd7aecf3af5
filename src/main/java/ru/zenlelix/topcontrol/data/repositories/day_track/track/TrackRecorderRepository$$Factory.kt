/*
 * Toothpick factory that builds TrackRecorderRepository through its constructor, resolving the
 * Context and PrefsRepository from the scope passed in. It reports no scope annotation, has no
 * member injection step, and makes a new instance on each call.
 */
package ru.zenlelix.topcontrol.data.repositories.day_track.track

import android.content.Context

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

import toothpick.Factory
import toothpick.Scope

class `TrackRecorderRepository$$Factory` : Factory<TrackRecorderRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): TrackRecorderRepository {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        val prefsRepository = targetScope.getInstance(PrefsRepository::class.java)
        return TrackRecorderRepository(context, prefsRepository)
    }
}
