package ru.zenlelix.topcontrol.buissness.profile

import toothpick.Factory
import toothpick.Scope

class `ProfileInteractor$$Factory` : Factory<ProfileInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new ProfileInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * ProfileInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ProfileInteractor {
        return ProfileInteractor()
    }
}
