package ru.zenlelix.topcontrol.data.repositories.task_progress

import toothpick.MemberInjector
import toothpick.Scope

class `TaskProgressRepository$$MemberInjector` : MemberInjector<TaskProgressRepository> {

    /**
     * TaskProgressRepository declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TaskProgressRepository, scope: Scope) = Unit
}
