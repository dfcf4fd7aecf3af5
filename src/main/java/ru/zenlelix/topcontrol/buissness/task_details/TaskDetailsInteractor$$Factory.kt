/*
 * Creates a TaskDetailsInteractor for Toothpick with its empty constructor, then fills its fields
 * through the member injector, and reports no scope annotations.
 */
package ru.zenlelix.topcontrol.buissness.task_details

import toothpick.Factory
import toothpick.Scope

class `TaskDetailsInteractor$$Factory` : Factory<TaskDetailsInteractor> {

    override fun createInstance(scope: Scope) = TaskDetailsInteractor().also { `TaskDetailsInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
