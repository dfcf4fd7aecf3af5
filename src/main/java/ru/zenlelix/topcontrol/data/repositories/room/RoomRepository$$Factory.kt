/*
 * Toothpick factory that builds a RoomRepository with its no-argument constructor. It then fills
 * the instance's fields through the matching member injector, resolving them from the
 * ApplicationScope parent of the requesting scope rather than from the requesting scope itself.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `RoomRepository$$Factory` : Factory<RoomRepository> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Walks up from the registry scope to the ancestor bound to ApplicationScope.
     */
    override fun getTargetScope(registryScope: Scope): Scope {
        return registryScope.getParentScope(ApplicationScope::class.java)
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    private val memberInjector: MemberInjector<RoomRepository> = `RoomRepository$$MemberInjector`()

    override fun createInstance(scope: Scope): RoomRepository {
        val targetScope: Scope = getTargetScope(scope)
        val roomRepository = RoomRepository()
        memberInjector.inject(roomRepository, targetScope)
        return roomRepository
    }
}
