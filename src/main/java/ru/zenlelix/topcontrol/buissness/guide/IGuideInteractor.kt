/*
 * Contract for observing the stored guide state as LiveData and saving it as a deferred
 * Completable.
 */
package ru.zenlelix.topcontrol.buissness.guide

import androidx.lifecycle.LiveData

import io.reactivex.Completable

import ru.zenlelix.topcontrol.data.models.guide.GuideManager

interface IGuideInteractor {
    fun getGuideState(): LiveData<GuideManager>
    fun saveGuideState(guideManager: GuideManager): Completable
}
