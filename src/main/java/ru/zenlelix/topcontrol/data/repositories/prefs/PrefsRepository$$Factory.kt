/*
 * Toothpick factory that creates PrefsRepository in the parent ApplicationScope instead of the
 * requesting scope, and takes the Context from there. It reports a scope annotation, matching the
 * @ApplicationScope on the class.
 */
package ru.zenlelix.topcontrol.data.repositories.prefs

import android.content.Context

import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

import toothpick.Factory
import toothpick.Scope

class `PrefsRepository$$Factory` : Factory<PrefsRepository> {

    override fun createInstance(scope: Scope): PrefsRepository {
        val targetScope = getTargetScope(scope)
        return PrefsRepository(targetScope.getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope.getParentScope(ApplicationScope::class.java)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = true
}
