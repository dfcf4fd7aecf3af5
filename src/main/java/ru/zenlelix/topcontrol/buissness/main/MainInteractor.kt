/*
 * Implements the business interface by delegating to repositories that the member injector places
 * in lateinit fields after construction. Most methods pass a repository call straight through, but
 * getProfile and the two logout paths do extra work. A successful profile fetch is copied into
 * preferences, the local database and the screen manager. stopRecordAndSendTrack stops recording
 * at once, then clears stored track data and session state only when the upload completes.
 */
package ru.zenlelix.topcontrol.buissness.main

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.data.models.profile.StatusItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.track.TrackRecorderRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.updates.UpdatesRepository
import ru.zenlelix.topcontrol.data.repositories.updates.models.UpdaterData
import ru.zenlelix.topcontrol.data.repositories.user_statuses.UserStatusesRepository
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager

@Suppress("CheckResult")
class MainInteractor @Inject constructor(): IMainInteractor {

    /**
     * These fields are set by the member injector, not the constructor, so reading any of them
     * before injection throws.
     */
    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var networkTrackRepository: NetworkTrackRepository
    @Inject lateinit var prefsRepository: PrefsRepository
    @Inject lateinit var roomRepository: RoomRepository
    @Inject lateinit var screenManager: ScreenManager
    @Inject lateinit var trackRecorderRepository: TrackRecorderRepository
    @Inject lateinit var updatesRepository: UpdatesRepository
    @Inject lateinit var userStatusesRepository: UserStatusesRepository

    override fun getProfile(): Single<ProfileData> {
        // doAfterSuccess runs these saves only after a successful fetch, once the subscriber has
        // received the profile. Nothing is stored unless the Single is subscribed.
        return apiRepository.getProfile().doAfterSuccess {
            prefsRepository
                .saveAgentData(it.id,it.email,it.firstName,it.lastName)
            prefsRepository.saveHomeLocation(it.home_geo)
            prefsRepository.saveWorkLocation(it.work_geo)
            // Null screens are stored as an empty list, while screenList gets the raw
            // nullable value.
            roomRepository.saveScreens(it.screens ?: emptyList())
            screenManager.screenList = it.screens
        }
    }

    override fun isDailyTrackWorikingSingle(): Single<Boolean> {
        return prefsRepository.isDailyTrackWorkingSingle()
    }

    override fun isDailyTrackWorking(): Boolean {
        return prefsRepository.isDailyTrackWorking()
    }

    override fun getLocationDataSize(): Single<Int> {
        return roomRepository.getLocationDataSize()
    }

    override fun activeTasks(): Single<List<TaskItem>> {
        // Only tasks stored under the status "in_progress" count as active.
        return roomRepository.loadSavedTasks("in_progress")
    }

    override fun stopRecordAndSendTrack(): Completable {
        // Recording stops as soon as this method is called. That happens before anyone subscribes
        // to the returned Completable, and it holds even if the upload later fails.
        trackRecorderRepository.stopRecordTrack()
        return networkTrackRepository.logoutSend().doOnComplete {
            // The deletion runs as its own subscription and is not chained into the returned
            // Completable.
            roomRepository.deleteLocationData().subscribe()
            prefsRepository.saveDailyTrackState(false)
            prefsRepository.logout()
            screenManager.setEsiaMode(false)
        }.doOnError {
            // On upload failure, only the daily-track flag is cleared. The user stays logged in
            // and location data is kept.
            prefsRepository.saveDailyTrackState(false)
        }
    }

    override fun forceLogout() {
        // Unlike stopRecordAndSendTrack, this sends no track and leaves recording and location
        // data untouched. It does reset the old-task-cleaned flag.
        prefsRepository.setOldTaskCleaned(false)
        prefsRepository.logout()
        screenManager.setEsiaMode(false)

    }

    override fun loadCompletedExecutions(): Single<Int> {
        // Emits the count of completed-execution ids that the database returns, so an empty list
        // gives 0.
        return roomRepository.getCompleteExecutionsIds().map { it.size }
    }

    override fun checkUpdates(): Single<Pair<UpdaterData, Boolean>> {
        return updatesRepository.checkIsUpdateAvailable()
    }

    override fun uploadUpdate(updaterData: UpdaterData): Single<String> {
        return updatesRepository.uploadUpdate(updaterData)
    }

    override fun isNetworkAvailable(): Boolean {
        return apiRepository.isNetworkAvailable()
    }

    override fun isAuthorized(): Boolean {
        return prefsRepository.isAuthorized()
    }

    override fun loadAndSaveStatuses(): Completable {
        return userStatusesRepository.loadAndSaveStatuses()
    }

    override fun setStatus(status: StatusItem): Completable {
        return userStatusesRepository.tryToSetStatus(status)
    }

    override fun getCurrentStatus(): Flowable<StatusItem> {
        return userStatusesRepository.getCurrentStatus()
    }

    override fun getStatuses(): Flowable<List<StatusItem>> {
        return userStatusesRepository.getAvailableStatuses()
    }

}
