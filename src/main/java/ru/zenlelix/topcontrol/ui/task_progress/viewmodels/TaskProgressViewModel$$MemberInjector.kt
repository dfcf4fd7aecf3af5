/*
 * Injects a TaskProgressViewModel. It runs the base view model's injection first, then sets the
 * interactor to the ITaskProgressInteractor instance resolved from the given Toothpick scope.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `TaskProgressViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<TaskProgressViewModel>() {
    override fun inject(target: TaskProgressViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(ITaskProgressInteractor::class.java)
    }
}
