package ru.zenlelix.topcontrol.buissness.tasks_executed_root

import toothpick.Factory
import toothpick.Scope

class `TasksExecutedRootInteractor$$Factory` : Factory<TasksExecutedRootInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TasksExecutedRootInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TasksExecutedRootInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TasksExecutedRootInteractor {
        return TasksExecutedRootInteractor()
    }
}
