package ru.zenlelix.topcontrol.ui.main.viewmodels

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject
import ru.zenlelix.topcontrol.buissness.main.IMainInteractor
import ru.zenlelix.topcontrol.buissness.main.MainInteractor
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.data.models.profile.StatusItem
import ru.zenlelix.topcontrol.data.repositories.updates.models.UpdaterData
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import toothpick.config.Module

class MainViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: IMainInteractor

    val profile = MutableLiveData<ProfileData>()

    /**
     * Tasks in progress, completed executions waiting to be sent, stored track points.
     */
    val counts = MutableLiveData<Triple<Int, Int, Int>>()

    val currentStatus = MutableLiveData<StatusItem>()
    val statuses = MutableLiveData<List<StatusItem>>()

    /**
     * The update found by a check, and whether it is newer than the installed version. Set
     * without history, so a recreated screen does not ask again.
     */
    val update = MutableLiveData<Pair<UpdaterData, Boolean>>()

    /**
     * Local path of a downloaded update, for the installer (without history).
     */
    val updateFile = MutableLiveData<String>()

    /**
     * True (without history) after a logout whose track could not be sent; the screen offers a
     * forced logout.
     */
    val logoutTrackFailed = MutableLiveData<Boolean>()

    /**
     * The status streams are followed once per view model, not once per recreated screen.
     */
    private var isStatusFollowed = false

    override fun getModule(): Module = object : Module() {
        init {
            bind(IMainInteractor::class.java).to(MainInteractor::class.java)
        }
    }

    fun isAuthorized(): Boolean = interactor.isAuthorized()

    /**
     * Loads the profile (which also renews the agent's screens), refreshes the statuses stored from
     * the server and follows the stored current status and status list.
     */
    fun onLoadData() {
        sub(interactor.getProfile()) { profile.value = it }
        interactor.loadAndSaveStatuses().subNoLoadingAndAlways { }
        if (isStatusFollowed) return
        isStatusFollowed = true
        // The Room streams never complete, so they stay out of the loading state.
        subscription.add(interactor.getCurrentStatus().toObservable().withDefaultShedulers()
                .subscribe({ currentStatus.value = it }, { errorLiveData.postValue(it) }))
        subscription.add(interactor.getStatuses().toObservable().withDefaultShedulers()
                .subscribe({ statuses.value = it }, { errorLiveData.postValue(it) }))
    }

    /**
     * Local reads only, so they show no loading and run beside a running load.
     */
    fun loadCounts() {
        subscription.add(Single.zip(interactor.activeTasks().map { it.size },
                                    interactor.loadCompletedExecutions(),
                                    interactor.getLocationDataSize(),
                                    Function3<Int, Int, Int, Triple<Int, Int, Int>> { active, completed, points ->
                                        Triple(active, completed, points)
                                    })
                .toObservable()
                .withDefaultShedulers()
                .subscribe({ counts.value = it }, { errorLiveData.postValue(it) }))
    }

    fun onChooseStatus(status: StatusItem) {
        interactor.setStatus(status).sub { }
    }

    fun onClickedCheckUpdates() {
        sub(interactor.checkUpdates()) { update.setValueNoHistory(it) }
    }

    fun onClickedDownloadUpdate(updaterData: UpdaterData) {
        sub(interactor.uploadUpdate(updaterData)) { updateFile.setValueNoHistory(it) }
    }

    /**
     * Stops the track, sends it and logs out. If the track can't be sent the agent stays logged in
     * and logoutTrackFailed asks whether to log out anyway.
     */
    fun onClickedLogout() {
        // The login screen is not one of the agent's screens, so the router is called without the
        // screen check.
        interactor.stopRecordAndSendTrack().sub({
            router.newRootScreen("LOGIN")
        }, {
            errorLiveData.postValue(it)
            logoutTrackFailed.setValueNoHistory(true)
        })
    }

    /**
     * Logs out without sending the track; its points stay on the device.
     */
    fun onForceLogout() {
        interactor.forceLogout()
        router.newRootScreen("LOGIN")
    }
}
