/*
 * Toothpick factory that constructs NavigationInterceptor with the PrefsRepository found in the
 * given scope. It reports no scope annotation, so each call returns a new interceptor.
 */
package ru.zenlelix.topcontrol.data.repositories.navigation

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

import toothpick.Factory
import toothpick.Scope

class `NavigationInterceptor$$Factory` : Factory<NavigationInterceptor> {

    override fun createInstance(scope: Scope): NavigationInterceptor {
        val targetScope = getTargetScope(scope)
        return NavigationInterceptor(targetScope.getInstance(PrefsRepository::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
