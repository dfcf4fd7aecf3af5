/*
 * Member injector for NotificationsInteractor; inject does nothing, since the class has no fields
 * to set.
 */
package ru.zenlelix.topcontrol.buissness.notifications

import toothpick.MemberInjector
import toothpick.Scope

class `NotificationsInteractor$$MemberInjector` : MemberInjector<NotificationsInteractor> {
    override fun inject(target: NotificationsInteractor, scope: Scope) = Unit
}
