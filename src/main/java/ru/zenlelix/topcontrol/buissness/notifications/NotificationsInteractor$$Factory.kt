package ru.zenlelix.topcontrol.buissness.notifications

import toothpick.Factory
import toothpick.Scope

class `NotificationsInteractor$$Factory` : Factory<NotificationsInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new NotificationsInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * NotificationsInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): NotificationsInteractor {
        return NotificationsInteractor()
    }
}
