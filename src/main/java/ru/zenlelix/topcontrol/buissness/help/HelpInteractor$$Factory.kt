package ru.zenlelix.topcontrol.buissness.help

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `HelpInteractor$$Factory` : Factory<HelpInteractor> {

    private val memberInjector: MemberInjector<HelpInteractor> = `HelpInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new HelpInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Fields are filled from the scope passed in, before the instance is returned.
     */
    override fun createInstance(scope: Scope): HelpInteractor {
        val targetScope = getTargetScope(scope)
        val interactor = HelpInteractor()
        memberInjector.inject(interactor, targetScope)
        return interactor
    }
}
