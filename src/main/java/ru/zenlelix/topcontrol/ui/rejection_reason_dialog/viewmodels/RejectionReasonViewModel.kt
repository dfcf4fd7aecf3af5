/*
 * Loads rejection reasons and sends the cancel of one execution with a chosen reason and comment.
 * onLoadData stores the execution id that onClickedSend uses. When the cancel call completes,
 * isCancelled becomes true and goBack runs.
 */
package ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.rejection_reason.RejectionReasonInteractor
import ru.zenlelix.topcontrol.data.models.tasks.RejectionReasonItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class RejectionReasonViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: RejectionReasonInteractor

    var executionId = -1

    val reasons = MutableLiveData<List<RejectionReasonItem>>()

    // Set once the cancel is accepted and the task left the device; the card closes then.
    val isCancelled = MutableLiveData<Boolean>()

    fun onLoadData(executionId: Int) {
        this.executionId = executionId
        // Reasons are requested once per view model; a recreated view reuses the loaded list.
        if (reasons.value == null) {
            sub(interactor.getRejectionReasons()) { reasons.value = it }
        }
    }

    fun onClickedSend(reason: RejectionReasonItem, comment: String) {
        interactor.cancelAssignedTask(executionId, comment, reason.id).sub {
            isCancelled.value = true
            goBack()
        }
    }
}
