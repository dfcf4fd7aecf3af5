/*
 * Toothpick factory that builds a LoginInteractor with its no-argument constructor and then fills
 * its injected fields from the given scope, with no scope or singleton binding of its own.
 */
package ru.zenlelix.topcontrol.buissness.login

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `LoginInteractor$$Factory` : Factory<LoginInteractor> {
    private val memberInjector: MemberInjector<LoginInteractor> = `LoginInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope) =
            scope

    override fun hasProvidesSingletonInScopeAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun createInstance(scope: Scope): LoginInteractor {
        val loginInteractor = LoginInteractor()
        // Injection has to follow construction because every dependency of LoginInteractor is a
        // lateinit field, not a constructor argument.
        memberInjector.inject(loginInteractor, getTargetScope(scope))
        return loginInteractor
    }
}
