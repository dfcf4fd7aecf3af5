/*
 * Creates a TaskProgressInteractor for Toothpick with its empty constructor, then fills its fields
 * through the member injector, and reports no scope annotations.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import toothpick.Factory
import toothpick.Scope

class `TaskProgressInteractor$$Factory` : Factory<TaskProgressInteractor> {

    override fun createInstance(scope: Scope) = TaskProgressInteractor().also { `TaskProgressInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
