/*
 * Toothpick member injector for ReadyToSendCompletedTasksService; inject does nothing, since the
 * service declares no fields.
 */
package ru.zenlelix.topcontrol.data.services

import toothpick.MemberInjector
import toothpick.Scope

class `ReadyToSendCompletedTasksService$$MemberInjector` : MemberInjector<ReadyToSendCompletedTasksService> {
    override fun inject(target: ReadyToSendCompletedTasksService, scope: Scope) = Unit
}
