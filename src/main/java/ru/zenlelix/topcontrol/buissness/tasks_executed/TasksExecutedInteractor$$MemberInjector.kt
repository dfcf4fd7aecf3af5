/*
 * Toothpick member injector for TasksExecutedInteractor; inject returns Unit and leaves the target
 * untouched.
 */
package ru.zenlelix.topcontrol.buissness.tasks_executed

import toothpick.MemberInjector
import toothpick.Scope

class `TasksExecutedInteractor$$MemberInjector` : MemberInjector<TasksExecutedInteractor> {
    override fun inject(target: TasksExecutedInteractor, scope: Scope) = Unit
}
