package ru.zenlelix.topcontrol.buissness.notifications

import toothpick.MemberInjector
import toothpick.Scope

class `NotificationsInteractor$$MemberInjector` : MemberInjector<NotificationsInteractor> {

    /**
     * NotificationsInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: NotificationsInteractor, scope: Scope) = Unit
}
