package ru.zenlelix.topcontrol.buissness.support

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SupportInteractor$$Factory` : Factory<SupportInteractor> {

    private val memberInjector: MemberInjector<SupportInteractor> =
        `SupportInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Every call yields a fresh instance whose fields are set by member injection.
     */
    override fun createInstance(scope: Scope): SupportInteractor {
        val supportInteractor = SupportInteractor()
        memberInjector.inject(supportInteractor, getTargetScope(scope))
        return supportInteractor
    }
}
