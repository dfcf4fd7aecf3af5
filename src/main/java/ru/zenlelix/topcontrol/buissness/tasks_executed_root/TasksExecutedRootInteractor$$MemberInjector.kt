/*
 * Toothpick member injector for TasksExecutedRootInteractor; inject returns Unit and leaves the
 * target untouched.
 */
package ru.zenlelix.topcontrol.buissness.tasks_executed_root

import toothpick.MemberInjector
import toothpick.Scope

class `TasksExecutedRootInteractor$$MemberInjector` : MemberInjector<TasksExecutedRootInteractor> {
    override fun inject(target: TasksExecutedRootInteractor, scope: Scope) = Unit
}
