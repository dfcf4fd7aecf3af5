package ru.zenlelix.topcontrol.buissness.tasks_progress_list

import toothpick.MemberInjector
import toothpick.Scope

class `TasksProgressListInteractor$$MemberInjector` : MemberInjector<TasksProgressListInteractor> {

    /**
     * TasksProgressListInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TasksProgressListInteractor, scope: Scope) = Unit
}
