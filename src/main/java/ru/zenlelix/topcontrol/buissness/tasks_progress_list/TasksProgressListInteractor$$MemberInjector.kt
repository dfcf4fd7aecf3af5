/*
 * Toothpick member injector for TasksProgressListInteractor; inject returns Unit and leaves the
 * target untouched.
 */
package ru.zenlelix.topcontrol.buissness.tasks_progress_list

import toothpick.MemberInjector
import toothpick.Scope

class `TasksProgressListInteractor$$MemberInjector` : MemberInjector<TasksProgressListInteractor> {
    override fun inject(target: TasksProgressListInteractor, scope: Scope) = Unit
}
