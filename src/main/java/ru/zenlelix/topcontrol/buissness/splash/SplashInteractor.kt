package ru.zenlelix.topcontrol.buissness.splash

import javax.inject.Inject
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

/**
 * Start-screen check: whether a saved session lets the agent skip the login screen.
 */
class SplashInteractor @Inject constructor() {

    @Inject lateinit var prefsRepository: PrefsRepository

    fun isAuthorized(): Boolean {
        return prefsRepository.isAuthorized()
    }
}
