/*
 * Builds FullscreenPolygonInteractor by its no-argument constructor and then its member injector.
 * The target scope is the caller's, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_polygon

import toothpick.Factory
import toothpick.Scope

class `FullscreenPolygonInteractor$$Factory` : Factory<FullscreenPolygonInteractor> {

    override fun createInstance(scope: Scope) = FullscreenPolygonInteractor().also { `FullscreenPolygonInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
