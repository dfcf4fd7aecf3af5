/*
 * Sets apiRepository and roomRepository on UserStatusesRepository by looking each one up by class
 * in the given scope.
 */
package ru.zenlelix.topcontrol.data.repositories.user_statuses

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

import toothpick.MemberInjector
import toothpick.Scope

class `UserStatusesRepository$$MemberInjector` : MemberInjector<UserStatusesRepository> {

    override fun inject(target: UserStatusesRepository, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
