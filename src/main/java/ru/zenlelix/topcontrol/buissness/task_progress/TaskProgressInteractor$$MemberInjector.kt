/*
 * Fills the API, Room and location repository fields of a TaskProgressInteractor from the given
 * Toothpick scope. This must happen before any method that reads them; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import toothpick.MemberInjector
import toothpick.Scope

class `TaskProgressInteractor$$MemberInjector` : MemberInjector<TaskProgressInteractor> {
    override fun inject(target: TaskProgressInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
        target.locationRepository = scope.getInstance(LocationRepository::class.java)
    }
}
