/*
 * Turns the guide on or off by changing a GuideManager in place and saving it through
 * PrefsRepository at once. It also exposes the stored guide state as LiveData.
 */
package ru.zenlelix.topcontrol.buissness.help

import androidx.lifecycle.LiveData

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.guide.GuideManager
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

class HelpInteractor @Inject constructor() : IHelpInteractor {
    @Inject
    lateinit var prefsRepository: PrefsRepository

    /**
     * The caller's object is mutated. Enabling sets alwaysArise and recreates all cases, while
     * disabling clears only the visible ones. The save runs on the calling thread.
     */
    override fun changeGuideState(guideManager: GuideManager, isEnabled: Boolean) {
        guideManager.alwaysArise = isEnabled
        if (isEnabled) {
            guideManager.createAllCases()
        } else {
            guideManager.clearVisibleCases()
        }
        prefsRepository.saveGuideState(guideManager)
    }

    override fun getGuideState(): LiveData<GuideManager> {
        return prefsRepository.getGuideState()
    }
}
