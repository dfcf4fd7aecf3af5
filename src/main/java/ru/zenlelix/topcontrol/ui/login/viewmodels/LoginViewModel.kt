/*
 * Signs the agent in through the interactor, then tries to send any unsent track, then replaces
 * the screen stack with the main screen. The server address shown on the login form comes from the
 * preferences repository.
 */
package ru.zenlelix.topcontrol.ui.login.viewmodels

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.login.ILoginInteractor
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import toothpick.config.Module

class LoginViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: ILoginInteractor

    @Inject
    lateinit var prefsRepository: PrefsRepository

    override fun getModule(): Module = object : Module() {
        init {
            bind(ILoginInteractor::class.java).to(LoginInteractor::class.java)
        }
    }

    fun getServerUrl(): String = prefsRepository.serverUrl

    // A failed track upload does not keep the agent out: the track goes with the next login.
    fun onClickedLogin(name: String, password: String, url: String) {
        // Completable.defer delays the sendUnsentTrack call until login completes. Passed directly
        // to andThen, it would be called while the chain is built, before login.
        interactor.login(name, password, url)
                .andThen(Completable.defer { interactor.sendUnsentTrack() }.onErrorComplete())
                .sub {
                    newRootScreen("MAIN")
                }
    }
}
