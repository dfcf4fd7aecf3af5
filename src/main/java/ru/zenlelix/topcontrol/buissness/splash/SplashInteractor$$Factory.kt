package ru.zenlelix.topcontrol.buissness.splash

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SplashInteractor$$Factory` : Factory<SplashInteractor> {
    private val memberInjector: MemberInjector<SplashInteractor> = `SplashInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope) =
            scope

    override fun hasProvidesSingletonInScopeAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun createInstance(scope: Scope): SplashInteractor {
        val splashInteractor = SplashInteractor()
        memberInjector.inject(splashInteractor, getTargetScope(scope))
        return splashInteractor
    }
}
