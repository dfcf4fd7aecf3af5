package ru.zenlelix.topcontrol.buissness.planning

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `PlanningInteractor$$Factory` : Factory<PlanningInteractor> {

    private val memberInjector: MemberInjector<PlanningInteractor> =
        `PlanningInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Every call yields a fresh instance whose fields are set by member injection.
     */
    override fun createInstance(scope: Scope): PlanningInteractor {
        val planningInteractor = PlanningInteractor()
        memberInjector.inject(planningInteractor, getTargetScope(scope))
        return planningInteractor
    }
}
