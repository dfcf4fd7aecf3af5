/*
 * Fills the API, location and Room repository fields of OpenedTasksInteractor from the given
 * scope. The factory runs this right after construction. No interactor method works before that,
 * since each one reads at least one of these lateinit fields.
 */
package ru.zenlelix.topcontrol.buissness.opened_tasks

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import toothpick.MemberInjector
import toothpick.Scope

class `OpenedTasksInteractor$$MemberInjector` : MemberInjector<OpenedTasksInteractor> {
    override fun inject(target: OpenedTasksInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.locationRepository = scope.getInstance(LocationRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
