package ru.zenlelix.topcontrol.buissness.opened_tasks

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `OpenedTasksInteractor$$Factory` : Factory<OpenedTasksInteractor> {
    private val memberInjector: MemberInjector<OpenedTasksInteractor> = `OpenedTasksInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope) =
            scope

    override fun hasProvidesSingletonInScopeAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun createInstance(scope: Scope): OpenedTasksInteractor {
        val openedTasksInteractor = OpenedTasksInteractor()
        memberInjector.inject(openedTasksInteractor, getTargetScope(scope))
        return openedTasksInteractor
    }
}
