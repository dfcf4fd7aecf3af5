package ru.zenlelix.topcontrol.buissness.tasks_executed

import toothpick.MemberInjector
import toothpick.Scope

class `TasksExecutedInteractor$$MemberInjector` : MemberInjector<TasksExecutedInteractor> {

    /**
     * TasksExecutedInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TasksExecutedInteractor, scope: Scope) = Unit
}
