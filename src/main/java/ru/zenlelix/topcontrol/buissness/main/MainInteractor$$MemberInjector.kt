/*
 * Fills all eight lateinit fields of MainInteractor by asking the given Toothpick scope for an
 * instance of each field's type. The factory runs it right after constructing the interactor.
 * Until then, reading any of those fields throws UninitializedPropertyAccessException.
 */
package ru.zenlelix.topcontrol.buissness.main

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository
import ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import toothpick.MemberInjector
import toothpick.Scope

class `MainInteractor$$MemberInjector` : MemberInjector<MainInteractor> {

    /**
     * Each type has to be obtainable from the scope. If one cannot be provided, getInstance
     * throws, and the assignments after it are not made.
     */
    override fun inject(target: MainInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
        target.updatesRepository = scope.getInstance(UpdatesRepository::class.java)
        target.trackRecorderRepository = scope.getInstance(TrackRecorderRepository::class.java)
        target.networkTrackRepository = scope.getInstance(NetworkTrackRepository::class.java)
        target.roomRepository = scope.getInstance(RoomRepository::class.java)
        target.screenManager = scope.getInstance(ScreenManager::class.java)
        target.userStatusesRepository = scope.getInstance(UserStatusesRepository::class.java)
    }
}
