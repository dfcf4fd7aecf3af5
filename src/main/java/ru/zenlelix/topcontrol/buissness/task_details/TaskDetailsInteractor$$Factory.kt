package ru.zenlelix.topcontrol.buissness.task_details

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `TaskDetailsInteractor$$Factory` : Factory<TaskDetailsInteractor> {
    private val memberInjector: MemberInjector<TaskDetailsInteractor> = `TaskDetailsInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope) =
            scope

    override fun hasProvidesSingletonInScopeAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun createInstance(scope: Scope): TaskDetailsInteractor {
        val taskDetailsInteractor = TaskDetailsInteractor()
        memberInjector.inject(taskDetailsInteractor, getTargetScope(scope))
        return taskDetailsInteractor
    }
}
