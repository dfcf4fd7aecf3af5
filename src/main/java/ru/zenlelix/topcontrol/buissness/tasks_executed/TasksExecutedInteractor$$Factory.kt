package ru.zenlelix.topcontrol.buissness.tasks_executed

import toothpick.Factory
import toothpick.Scope

class `TasksExecutedInteractor$$Factory` : Factory<TasksExecutedInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TasksExecutedInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TasksExecutedInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TasksExecutedInteractor {
        return TasksExecutedInteractor()
    }
}
