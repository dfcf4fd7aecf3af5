package ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels

import ru.zenlelix.topcontrol.buissness.opened_tasks.OpenedTasksInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `OpenedTasksViewModel$$MemberInjector` : MemberInjector<OpenedTasksViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: OpenedTasksViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(OpenedTasksInteractor::class.java)
    }
}
