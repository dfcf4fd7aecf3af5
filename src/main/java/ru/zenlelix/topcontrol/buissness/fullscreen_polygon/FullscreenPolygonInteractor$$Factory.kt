package ru.zenlelix.topcontrol.buissness.fullscreen_polygon

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `FullscreenPolygonInteractor$$Factory` : Factory<FullscreenPolygonInteractor> {

    private val memberInjector: MemberInjector<FullscreenPolygonInteractor> = `FullscreenPolygonInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): FullscreenPolygonInteractor {
        val instance = FullscreenPolygonInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}
