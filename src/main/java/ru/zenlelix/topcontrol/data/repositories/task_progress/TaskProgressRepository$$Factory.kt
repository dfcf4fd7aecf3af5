package ru.zenlelix.topcontrol.data.repositories.task_progress

import toothpick.Factory
import toothpick.Scope

class `TaskProgressRepository$$Factory` : Factory<TaskProgressRepository> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TaskProgressRepository.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TaskProgressRepository has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TaskProgressRepository {
        return TaskProgressRepository()
    }
}
