/*
 * Sets up the application-wide Toothpick bindings: the app itself, Cicerone's navigation pair, the
 * screen manager, the Rx schedulers and two interactors.
 */
package ru.zenlelix.topcontrol.toothpick.common

import android.app.Application
import android.content.Context

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.zenlelix.topcontrol.application.CommonApplication
import ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl
import ru.zenlelix.topcontrol.buissness.guide.IGuideInteractor
import ru.zenlelix.topcontrol.buissness.help.HelpInteractor
import ru.zenlelix.topcontrol.buissness.help.IHelpInteractor
import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulers
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

import toothpick.config.Module

class ApplicationModule(app: CommonApplication, cicerone: Cicerone<GlobalRouter>) : Module() {

    init {
        bind(Application::class.java).toInstance(app)
        // Context resolves to the application, not an activity, so injected objects may outlive
        // screens.
        bind(Context::class.java).toInstance(app)

        // Holder and router come from one Cicerone, so commands sent through GlobalRouter reach
        // the navigator that BaseDatabindingActivity puts in the holder on resume.
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
        bind(GlobalRouter::class.java).toInstance(cicerone.router)
        bind(ScreenManager::class.java).singletonInScope()

        bind(RxSchedulersAbs::class.java).to(RxSchedulers::class.java).singletonInScope()

        // These bindings are unscoped, so every injection of these interfaces builds a new
        // implementation.
        bind(IGuideInteractor::class.java).to(GuideInteractorImpl::class.java)
        bind(IHelpInteractor::class.java).to(HelpInteractor::class.java)
    }
}
