package ru.zenlelix.topcontrol.buissness.tasks_progress_list

import toothpick.Factory
import toothpick.Scope

class `TasksProgressListInteractor$$Factory` : Factory<TasksProgressListInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TasksProgressListInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TasksProgressListInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TasksProgressListInteractor {
        return TasksProgressListInteractor()
    }
}
