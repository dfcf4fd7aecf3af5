/*
 * Fills both lateinit repository fields of a TaskDetailsInteractor from the given Toothpick scope.
 * Each instance must pass through this before any method reads those fields.
 */
package ru.zenlelix.topcontrol.buissness.task_details

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `TaskDetailsInteractor$$MemberInjector` : MemberInjector<TaskDetailsInteractor> {
    override fun inject(target: TaskDetailsInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
