package ru.zenlelix.topcontrol.buissness.guide

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `GuideInteractorImpl$$Factory` : Factory<GuideInteractorImpl> {

    private val memberInjector: MemberInjector<GuideInteractorImpl> = `GuideInteractorImpl$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new GuideInteractorImpl.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Fields are filled from the scope passed in, before the instance is returned.
     */
    override fun createInstance(scope: Scope): GuideInteractorImpl {
        val targetScope = getTargetScope(scope)
        val interactor = GuideInteractorImpl()
        memberInjector.inject(interactor, targetScope)
        return interactor
    }
}
