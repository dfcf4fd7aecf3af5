package ru.zenlelix.topcontrol.buissness.tasks_executed_root

import toothpick.MemberInjector
import toothpick.Scope

class `TasksExecutedRootInteractor$$MemberInjector` : MemberInjector<TasksExecutedRootInteractor> {

    /**
     * TasksExecutedRootInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TasksExecutedRootInteractor, scope: Scope) = Unit
}
