/*
 * Declares the business operations the app's main flow relies on: profile loading, daily-track
 * state, task and execution counts, logout, app updates and user statuses. Reads and actions come
 * back as RxJava Single, Flowable or Completable streams. A few checks return plain values at
 * once.
 */
package ru.zenlelix.topcontrol.buissness.main

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.data.models.profile.StatusItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.updates.models.UpdaterData

interface IMainInteractor {

    fun getProfile(): Single<ProfileData>

    fun isDailyTrackWorikingSingle(): Single<Boolean>

    fun isDailyTrackWorking(): Boolean

    fun getLocationDataSize(): Single<Int>

    fun activeTasks(): Single<List<TaskItem>>

    fun stopRecordAndSendTrack(): Completable

    /**
     * Runs synchronously and sends nothing, unlike stopRecordAndSendTrack, which clears session
     * state only after its track upload completes.
     */
    fun forceLogout()

    fun loadCompletedExecutions(): Single<Int>

    fun checkUpdates(): Single<Pair<UpdaterData, Boolean>>

    fun uploadUpdate(updaterData: UpdaterData): Single<String>

    /**
     * In MainInteractor this returns ApiRepository.isNetworkAvailable.
     */
    fun isNetworkAvailable(): Boolean

    fun isAuthorized(): Boolean

    fun loadAndSaveStatuses(): Completable

    fun setStatus(status: StatusItem): Completable

    fun getCurrentStatus(): Flowable<StatusItem>

    fun getStatuses(): Flowable<List<StatusItem>>
}
