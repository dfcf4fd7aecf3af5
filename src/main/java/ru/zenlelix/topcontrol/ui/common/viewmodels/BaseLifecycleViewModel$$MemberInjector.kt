/*
 * Fills BaseLifecycleViewModel's fields from a scope. It is open and generic so each subclass
 * injector can reuse it, calling this inject before adding its own fields.
 */
package ru.zenlelix.topcontrol.ui.common.viewmodels

import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.MemberInjector
import toothpick.Scope

open class `BaseLifecycleViewModel$$MemberInjector`<T : BaseLifecycleViewModel> : MemberInjector<T> {

    private val superMemberInjector = `BaseViewModel$$MemberInjector`()

    override fun inject(target: T, scope: Scope) {
        // BaseViewModel's rxSchedulers is set first, by the parent injector.
        superMemberInjector.inject(target, scope)
        target.navigatorHolder = scope.getInstance(NavigatorHolder::class.java)
        target.router = scope.getInstance(GlobalRouter::class.java)
        target.screenManager = scope.getInstance(ScreenManager::class.java)
    }
}
