package ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels

import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `RejectionReasonViewModel$$MemberInjector` : MemberInjector<RejectionReasonViewModel> {

    private var superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    override fun inject(target: RejectionReasonViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(RejectionReasonInteractor::class.java)
    }
}
