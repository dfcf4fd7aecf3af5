/*
 * Toothpick member injector whose inject does nothing, since TaskProgressRepository has no fields.
 */
package ru.zenlelix.topcontrol.data.repositories.task_progress

import toothpick.MemberInjector
import toothpick.Scope

class `TaskProgressRepository$$MemberInjector` : MemberInjector<TaskProgressRepository> {
    override fun inject(target: TaskProgressRepository, scope: Scope) = Unit
}
