/*
 * Builds OpenedTasksInteractor by its no-argument constructor, then runs its member injector. It
 * keeps the caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.opened_tasks

import toothpick.Factory
import toothpick.Scope

class `OpenedTasksInteractor$$Factory` : Factory<OpenedTasksInteractor> {

    override fun createInstance(scope: Scope) = OpenedTasksInteractor().also { `OpenedTasksInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
