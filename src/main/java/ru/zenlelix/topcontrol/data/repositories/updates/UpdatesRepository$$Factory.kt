/*
 * Toothpick factory that builds an UpdatesRepository with its no-argument constructor, then fills
 * its injected fields from the scope it was given.
 */
package ru.zenlelix.topcontrol.data.repositories.updates

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `UpdatesRepository$$Factory` : Factory<UpdatesRepository> {

    private val memberInjector: MemberInjector<UpdatesRepository> =
        `UpdatesRepository$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): UpdatesRepository {
        val targetScope = getTargetScope(scope)
        val repository = UpdatesRepository()
        // Member injection runs before the return, so context and prefsRepository are already set
        // when the caller gets the instance.
        memberInjector.inject(repository, targetScope)
        return repository
    }
}
