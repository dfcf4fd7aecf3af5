/*
 * Builds GuideInteractorImpl by its no-argument constructor and then its member injector. It keeps
 * the caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.guide

import toothpick.Factory
import toothpick.Scope

class `GuideInteractorImpl$$Factory` : Factory<GuideInteractorImpl> {

    override fun createInstance(scope: Scope) = GuideInteractorImpl().also { `GuideInteractorImpl$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
