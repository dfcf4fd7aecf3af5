/*
 * Contract for switching the guide on or off and for observing the stored guide state.
 */
package ru.zenlelix.topcontrol.buissness.help

import androidx.lifecycle.LiveData

import ru.zenlelix.topcontrol.data.models.guide.GuideManager

interface IHelpInteractor {
    fun changeGuideState(guideManager: GuideManager, isEnabled: Boolean)
    fun getGuideState(): LiveData<GuideManager>
}
