/*
 * Creates ApiRepository for the Toothpick injector. It looks up the ApplicationScope parent scope
 * and takes Context, PrefsRepository and NavigationInterceptor from it for the constructor. It
 * then runs the member injector on the new object before returning it, so the lateinit context
 * field is filled.
 */
package ru.zenlelix.topcontrol.data.repositories.api

import android.content.Context

import ru.zenlelix.topcontrol.data.repositories.navigation.NavigationInterceptor
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `ApiRepository$$Factory` : Factory<ApiRepository> {
    private var memberInjector: MemberInjector<ApiRepository> = `ApiRepository$$MemberInjector`()

    override fun createInstance(scope: Scope): ApiRepository {
        val targetScope = getTargetScope(scope)

        val context = targetScope.getInstance(Context::class.java)
        val repository = targetScope.getInstance(PrefsRepository::class.java)
        val navigationInterceptor = targetScope.getInstance(NavigationInterceptor::class.java)

        val apiRepository = ApiRepository(context, repository, navigationInterceptor)
        memberInjector.inject(apiRepository, targetScope)
        return apiRepository
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Resolves to the parent scope bound to ApplicationScope, so all three dependencies come
        // from there rather than from the scope that asked.
        return scope.getParentScope(ApplicationScope::class.java)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }


}
