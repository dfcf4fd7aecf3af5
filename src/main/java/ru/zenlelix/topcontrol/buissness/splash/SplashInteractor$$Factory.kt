/*
 * Builds SplashInteractor by its no-argument constructor, then runs its member injector. It keeps
 * the caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.splash

import toothpick.Factory
import toothpick.Scope

class `SplashInteractor$$Factory` : Factory<SplashInteractor> {

    override fun createInstance(scope: Scope) = SplashInteractor().also { `SplashInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
