/*
 * Toothpick factory that builds MainInteractor with its no-argument constructor, then fills the
 * interactor's fields through the member injector using the scope it was given.
 */
package ru.zenlelix.topcontrol.buissness.main

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class `MainInteractor$$Factory` : Factory<MainInteractor> {

    private val memberInjector: MemberInjector<MainInteractor> =
        `MainInteractor$$MemberInjector`()

    /**
     * Returning the given scope and false for both annotation checks leaves the instance unscoped,
     * so each createInstance call builds a new interactor.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): MainInteractor {
        val targetScope = getTargetScope(scope)
        val mainInteractor = MainInteractor()
        // Injection must follow construction, because every repository field is lateinit.
        memberInjector.inject(mainInteractor, targetScope)

        return mainInteractor
    }
}
