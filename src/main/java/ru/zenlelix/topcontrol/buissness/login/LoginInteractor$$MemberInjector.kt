/*
 * Sets each of LoginInteractor's five lateinit repository and navigation fields by looking up its
 * type in the given Toothpick scope; the factory calls it right after construction, and any field
 * left unset would throw on first access.
 */
package ru.zenlelix.topcontrol.buissness.login

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import toothpick.MemberInjector
import toothpick.Scope

class `LoginInteractor$$MemberInjector` : MemberInjector<LoginInteractor> {
    override fun inject(loginInteractor: LoginInteractor, scope: Scope) {
        loginInteractor.apiRepository = scope.getInstance(ApiRepository::class.java)
        loginInteractor.prefsRepository = scope.getInstance(PrefsRepository::class.java)
        loginInteractor.roomRepository = scope.getInstance(RoomRepository::class.java)
        loginInteractor.screenManager = scope.getInstance(ScreenManager::class.java)
        // A new @Inject field added to LoginInteractor needs a matching assignment here.
        loginInteractor.networkTrackRepository =
                scope.getInstance(NetworkTrackRepository::class.java)
    }
}
