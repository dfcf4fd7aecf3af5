/*
 * Connects guide state to PrefsRepository. Reads return the repository's LiveData directly. A save
 * is wrapped in a Completable, which writes the state when subscribed and then completes.
 */
package ru.zenlelix.topcontrol.buissness.guide

import androidx.lifecycle.LiveData

import io.reactivex.Completable

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.guide.GuideManager
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

class GuideInteractorImpl @Inject constructor() : IGuideInteractor {
    /**
     * The repository is injected after construction, so no method may run before injection.
     */
    @Inject
    lateinit var prefsRepository: PrefsRepository

    override fun getGuideState(): LiveData<GuideManager> {
        return prefsRepository.getGuideState()
    }

    override fun saveGuideState(guideManager: GuideManager): Completable {
        // Nothing is written until subscription. An exception from saveGuideState is delivered as
        // onError.
        return Completable.create {
            prefsRepository.saveGuideState(guideManager)
            it.onComplete()
        }
    }
}
