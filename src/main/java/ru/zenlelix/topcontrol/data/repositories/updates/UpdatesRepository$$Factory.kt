package ru.zenlelix.topcontrol.data.repositories.updates

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `UpdatesRepository$$Factory` : Factory<UpdatesRepository> {

    private val memberInjector: MemberInjector<UpdatesRepository> =
        `UpdatesRepository$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new UpdatesRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Fields are filled from the scope passed in, before the instance is returned.
     */
    override fun createInstance(scope: Scope): UpdatesRepository {
        val targetScope = getTargetScope(scope)
        val repository = UpdatesRepository()
        memberInjector.inject(repository, targetScope)
        return repository
    }
}
