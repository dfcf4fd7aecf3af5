/*
 * Builds PlanningInteractor by its no-argument constructor, then its member injector. It keeps the
 * caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.planning

import toothpick.Factory
import toothpick.Scope

class `PlanningInteractor$$Factory` : Factory<PlanningInteractor> {

    override fun createInstance(scope: Scope) = PlanningInteractor().also { `PlanningInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
