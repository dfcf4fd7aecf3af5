/*
 * Base for map components. On construction it asks the interactor once for the device location and
 * publishes it as a GeoPoint. Subclasses say when their answer is empty.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.lifecycle.MutableLiveData

import org.osmdroid.util.GeoPoint

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

abstract class BaseMapComponentViewModel<Ans>(
    component: ComponentItem,
    answer: Ans?,
    interactor: ITaskProgressInteractor,
    rxScheduler: RxSchedulersAbs,
    parentLiveData: LoadingLiveData
) : BaseComponentViewModel<Ans>(component, answer, interactor, rxScheduler, parentLiveData) {
    val lastLocation = MutableLiveData<GeoPoint?>()

    init {
        // Runs in the base init, so loading is reported as soon as the view model is built. If the
        // request fails, lastLocation stays null.
        sub(interactor.getLocationSingle()) {
            lastLocation.value = GeoPoint(it.latitude, it.longitude)
        }
    }

    abstract fun isAnswerEmpty(): Boolean
}
