/*
 * Toothpick factory that creates UserStatusesRepository with its no-argument constructor and
 * injects its fields from the ApplicationScope ancestor, not from the scope that asked.
 */
package ru.zenlelix.topcontrol.data.repositories.user_statuses

import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `UserStatusesRepository$$Factory` : Factory<UserStatusesRepository> {

    private val memberInjector: MemberInjector<UserStatusesRepository> =
        `UserStatusesRepository$$MemberInjector`()

    /**
     * Walks up from the requesting scope to the parent scope marked with ApplicationScope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.getParentScope(ApplicationScope::class.java)
    }

    /**
     * True, matching the ApplicationScope annotation on the class.
     */
    override fun hasScopeAnnotation(): Boolean = true

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): UserStatusesRepository {
        val targetScope = getTargetScope(scope)
        val repository = UserStatusesRepository()
        memberInjector.inject(repository, targetScope)
        return repository
    }
}
