package ru.zenlelix.topcontrol.buissness.fullscreen_checkin

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenCheckinInteractor$$Factory` : Factory<FullscreenCheckinInteractor> {

    private val memberInjector: MemberInjector<FullscreenCheckinInteractor> = `FullscreenCheckinInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): FullscreenCheckinInteractor {
        val instance = FullscreenCheckinInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}
