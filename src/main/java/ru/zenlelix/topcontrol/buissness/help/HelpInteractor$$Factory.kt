/*
 * Builds HelpInteractor by its no-argument constructor, then runs its member injector. It keeps
 * the caller's scope and has no scope annotation.
 */
package ru.zenlelix.topcontrol.buissness.help

import toothpick.Factory
import toothpick.Scope

class `HelpInteractor$$Factory` : Factory<HelpInteractor> {

    override fun createInstance(scope: Scope) = HelpInteractor().also { `HelpInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
