package ru.zenlelix.topcontrol.buissness.change_password

import toothpick.Factory
import toothpick.Scope

class `ChangePasswordInteractor$$Factory` : Factory<ChangePasswordInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new ChangePasswordInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * ChangePasswordInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ChangePasswordInteractor {
        return ChangePasswordInteractor()
    }
}
