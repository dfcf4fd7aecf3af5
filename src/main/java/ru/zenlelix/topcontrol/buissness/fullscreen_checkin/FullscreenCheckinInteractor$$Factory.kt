/*
 * Builds FullscreenCheckinInteractor by its no-argument constructor and then its member injector.
 * The target scope is the one passed in, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_checkin

import toothpick.Factory
import toothpick.Scope

class `FullscreenCheckinInteractor$$Factory` : Factory<FullscreenCheckinInteractor> {

    override fun createInstance(scope: Scope) = FullscreenCheckinInteractor().also { `FullscreenCheckinInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
