/*
 * Fills NetworkTrackRepository's three lateinit fields from the given scope. This must run before
 * any repository method, since reading an unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
package ru.zenlelix.topcontrol.data.repositories.day_track.api

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

import toothpick.MemberInjector
import toothpick.Scope

class `NetworkTrackRepository$$MemberInjector` : MemberInjector<NetworkTrackRepository> {

    override fun inject(target: NetworkTrackRepository, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
    }
}
