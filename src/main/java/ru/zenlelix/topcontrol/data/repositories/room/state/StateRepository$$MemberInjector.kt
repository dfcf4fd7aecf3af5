/*
 * Fills StateRepository.database with the ExecutionDatabase from the given scope. This must happen
 * before any repository method runs, because the field is lateinit.
 */
package ru.zenlelix.topcontrol.data.repositories.room.state

import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

import toothpick.MemberInjector
import toothpick.Scope

class `StateRepository$$MemberInjector` : MemberInjector<StateRepository> {

    override fun inject(target: StateRepository, scope: Scope) {
        target.database = scope.getInstance(ExecutionDatabase::class.java)
    }
}
