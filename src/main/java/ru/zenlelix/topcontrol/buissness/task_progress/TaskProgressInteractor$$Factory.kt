package ru.zenlelix.topcontrol.buissness.task_progress

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `TaskProgressInteractor$$Factory` : Factory<TaskProgressInteractor> {

    private val memberInjector: MemberInjector<TaskProgressInteractor> = `TaskProgressInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): TaskProgressInteractor {
        val instance = TaskProgressInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}
