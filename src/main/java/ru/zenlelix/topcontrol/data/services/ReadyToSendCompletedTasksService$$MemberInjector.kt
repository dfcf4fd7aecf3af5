package ru.zenlelix.topcontrol.data.services

import toothpick.MemberInjector
import toothpick.Scope

class `ReadyToSendCompletedTasksService$$MemberInjector` : MemberInjector<ReadyToSendCompletedTasksService> {

    /**
     * ReadyToSendCompletedTasksService declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: ReadyToSendCompletedTasksService, scope: Scope) = Unit
}
