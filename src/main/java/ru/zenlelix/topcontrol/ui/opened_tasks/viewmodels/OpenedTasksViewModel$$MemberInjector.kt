/*
 * Injects an OpenedTasksViewModel after the base class fields. It takes from the Toothpick scope
 * the interactor that loads current and stored tasks and the user location.
 */
package ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels

import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `OpenedTasksViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<OpenedTasksViewModel>() {
    override fun inject(target: OpenedTasksViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(OpenedTasksInteractor::class.java)
    }
}
