/*
 * Builds SupportInteractor by its no-argument constructor and then its member injector. It keeps
 * the caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.support

import toothpick.Factory
import toothpick.Scope

class `SupportInteractor$$Factory` : Factory<SupportInteractor> {

    override fun createInstance(scope: Scope) = SupportInteractor().also { `SupportInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
