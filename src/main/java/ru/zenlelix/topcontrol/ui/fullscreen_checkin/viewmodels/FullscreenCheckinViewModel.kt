/*
 * Keeps the check-in screen's state. onLoadData stores the component and requests a location into
 * location; onSaveClicked saves that location for the component and sets isSaved for the activity
 * to react to.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels

import android.location.Location

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.fullscreen_checkin.FullscreenCheckinInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class FullscreenCheckinViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: FullscreenCheckinInteractor

    private lateinit var componentId: ComponentIdItem

    val location = MutableLiveData<Location>()
    val isSaved = MutableLiveData<Boolean>()

    fun onLoadData(componentId: ComponentIdItem) {
        this.componentId = componentId
        sub(interactor.getLocation()) { location.value = it }
    }

    // Does nothing until a location fix has arrived.
    fun onSaveClicked() {
        val current = location.value ?: return
        // componentId is already set here, because onLoadData assigns it before starting the
        // request that fills location.
        interactor.saveCheckIn(componentId, current).sub { isSaved.value = true }
    }
}
