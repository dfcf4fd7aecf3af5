/*
 * Passes the interactor's authorization check to the launcher; the interactor must be injected
 * before isAuthorized runs.
 */
package ru.zenlelix.topcontrol.ui.splash.viewmodels

import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.splash.SplashInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class SplashViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: SplashInteractor

    fun isAuthorized(): Boolean = interactor.isAuthorized()
}
