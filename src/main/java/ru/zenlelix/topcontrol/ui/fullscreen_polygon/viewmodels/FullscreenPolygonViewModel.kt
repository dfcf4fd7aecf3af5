/*
 * Loads the polygon points of one component through the interactor and publishes them in points,
 * which the fullscreen polygon screen observes. A result that arrives replaces the whole list.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.fullscreen_polygon.FullscreenPolygonInteractor
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class FullscreenPolygonViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: FullscreenPolygonInteractor

    val points = MutableLiveData<List<PolygonPointItem>>()

    fun onLoadData(componentId: ComponentIdItem) {
        sub(interactor.getPolygonPoints(componentId)) { points.value = it }
    }
}
