/*
 * Toothpick factory for StateRepository. It builds the object with its no-argument constructor,
 * then passes it to StateRepository$$MemberInjector to fill the injected database field.
 */
package ru.zenlelix.topcontrol.data.repositories.room.state

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `StateRepository$$Factory` : Factory<StateRepository> {

    private val memberInjector: MemberInjector<StateRepository> = `StateRepository$$MemberInjector`()

    /**
     * Reports no scope and no singleton annotation, so the instance is created in whatever scope
     * asks for it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): StateRepository {
        val stateRepository = StateRepository()
        memberInjector.inject(stateRepository, getTargetScope(scope))
        return stateRepository
    }
}
