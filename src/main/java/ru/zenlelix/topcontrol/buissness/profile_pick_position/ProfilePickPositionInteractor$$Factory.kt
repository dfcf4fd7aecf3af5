package ru.zenlelix.topcontrol.buissness.profile_pick_position

import toothpick.Factory
import toothpick.Scope

class `ProfilePickPositionInteractor$$Factory` : Factory<ProfilePickPositionInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new ProfilePickPositionInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * ProfilePickPositionInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ProfilePickPositionInteractor {
        return ProfilePickPositionInteractor()
    }
}
