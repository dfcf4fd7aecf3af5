package ru.zenlelix.topcontrol.ui.task_details.viewmodels

import ru.zenlelix.topcontrol.buissness.task_details.TaskDetailsInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `TaskDetailsViewModel$$MemberInjector` : MemberInjector<TaskDetailsViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: TaskDetailsViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(TaskDetailsInteractor::class.java)
    }
}
