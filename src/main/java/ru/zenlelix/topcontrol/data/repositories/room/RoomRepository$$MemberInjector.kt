/*
 * Toothpick member injector that sets RoomRepository's database and stateRepository fields from
 * the given scope.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

import toothpick.MemberInjector
import toothpick.Scope

// Toothpick finds this injector by its class name.
class `RoomRepository$$MemberInjector` : MemberInjector<RoomRepository> {

    override fun inject(target: RoomRepository, scope: Scope) {
        // These fields are set only after construction, so they cannot be used inside the
        // RoomRepository constructor.
        target.database = scope.getInstance(ExecutionDatabase::class.java)
        target.stateRepository = scope.getInstance(StateRepository::class.java)
    }
}
