/*
 * Injects a TaskDetailsViewModel. It runs the base view model's injection first, then fills the
 * interactor field with the TaskDetailsInteractor instance taken from the given Toothpick scope.
 */
package ru.zenlelix.topcontrol.ui.task_details.viewmodels

import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `TaskDetailsViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<TaskDetailsViewModel>() {
    override fun inject(target: TaskDetailsViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(TaskDetailsInteractor::class.java)
    }
}
