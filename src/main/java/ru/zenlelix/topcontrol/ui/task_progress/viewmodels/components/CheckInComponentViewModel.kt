/*
 * Backs a check-in component shown on a map, building on the shared map component view model. Its
 * answer counts as empty only when no value is held. A map tap opens the check-in screen for this
 * component, but only when the component is known to be editable.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.CheckInAnswer
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs
import ru.terrakok.cicerone.Router

class CheckInComponentViewModel(
    componentItem: ComponentItem, values: CheckInAnswer?, inter: ITaskProgressInteractor,
    rxSchedulers: RxSchedulersAbs,
    val router: Router,
    override val parentLiveData: LoadingLiveData
) : BaseMapComponentViewModel<CheckInAnswer>(componentItem, values, inter, rxSchedulers, parentLiveData) {

    override fun isAnswerEmpty(): Boolean = answerLiveData.value == null

    fun onMapClicked() {
        Logger.d(javaClass.simpleName, "onMapClicked")
        // If the read-only state is still null, the method returns without navigating. It also
        // stays put when the component is read-only.
        if (!(isReadOnlyLiveData.value ?: return)) {
            router.navigateTo("TASK_COMPONENT_CHECKIN", component.id)
        }
    }
}
