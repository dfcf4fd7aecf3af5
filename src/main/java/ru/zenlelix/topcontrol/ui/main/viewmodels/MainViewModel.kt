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

    // Tasks in progress, completed executions waiting to be sent, stored track points.
    val counts = MutableLiveData<Triple<Int, Int, Int>>()

    val currentStatus = MutableLiveData<StatusItem>()
    val statuses = MutableLiveData<List<StatusItem>>()

    // The update found and whether it is newer than the installed version (without history).
    val update = MutableLiveData<Pair<UpdaterData, Boolean>>()

    val updateFile = MutableLiveData<String>()

    // True after a logout whose track could not be sent; the screen offers a forced logout.
    val logoutTrackFailed = MutableLiveData<Boolean>()

    private var isStatusFollowed = false

    override fun getModule(): Module = object : Module() {
        init {
            bind(IMainInteractor::class.java).to(MainInteractor::class.java)
        }
    }

    fun isAuthorized(): Boolean = interactor.isAuthorized()

    // The profile (which renews the agent's screens), the server's statuses, then the stored ones followed.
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

    // Local reads: no loading shown.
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

    // The login screen is not one of the agent's screens: the router is called without the check.
    fun onClickedLogout() {
        interactor.stopRecordAndSendTrack().sub({
            router.newRootScreen("LOGIN")
        }, {
            errorLiveData.postValue(it)
            logoutTrackFailed.setValueNoHistory(true)
        })
    }

    // The track's points stay on the device.
    fun onForceLogout() {
        interactor.forceLogout()
        router.newRootScreen("LOGIN")
    }
}
