/*
 * Fills RejectionReasonViewModel from a Toothpick scope: the base injector's members first, then
 * the rejection reason interactor that both loading and cancelling call.
 */
package ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels

import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `RejectionReasonViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<RejectionReasonViewModel>() {
    override fun inject(target: RejectionReasonViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(RejectionReasonInteractor::class.java)
    }
}
