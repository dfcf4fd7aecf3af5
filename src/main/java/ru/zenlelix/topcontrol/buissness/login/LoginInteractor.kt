/*
 * Logs an agent in, prepares local state for that agent, and uploads a leftover track for the same
 * user. login stores the server URL, calls the API, saves the agent data and screens, sets either
 * the device login or the guide flag, wipes local data and attachments when the name differs from
 * the last login, and only then records the entry data. sendUnsentTrack uploads only when the
 * stored unsent-track user matches the current agent id and is positive, then resets both markers
 * to -1.
 */
package ru.zenlelix.topcontrol.buissness.login

import io.reactivex.Completable
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.day_track.api.NetworkTrackRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.zenlelix.topcontrol.utils.FileUtils
import javax.inject.Inject

class LoginInteractor @Inject constructor() : ILoginInteractor {
    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var networkTrackRepository: NetworkTrackRepository
    @Inject lateinit var prefsRepository: PrefsRepository
    @Inject lateinit var roomRepository: RoomRepository
    @Inject lateinit var screenManager: ScreenManager

    override fun login(name: String,
                       password: String,
                       url: String): Completable {
        // The URL is stored before the request and stays stored even if the login fails.
        prefsRepository.serverUrl = url
        return apiRepository.login(name,
                                   password)
                .flatMapCompletable { agentData ->
                    prefsRepository.saveAgentData(agentData)

                    agentData.email?.let {
                        Logger.onLoginChange(it)
                    }

                    roomRepository.saveScreens(agentData.screens ?: emptyList())
                    screenManager.screenList = agentData.screens

                    //если мы не были залогинены ранее - сохраняем к какому устройству привязаны
                    if (!prefsRepository.isLogged(name)) {
                        prefsRepository.saveDeviceLogin(name)
                    } else { //иначе в каждом логине показываем при старте гайд
                        prefsRepository.saveGuideState(prefsRepository.guide.apply {
                            alwaysArise = true
                        })
                    }

                    //очищаем все данные патча, если нужно ( если логинимся под другим пользователем отсюда )
                    if (prefsRepository.lastLogin == name) {
                        // Same user as last time: local data is kept, so the inner Completable
                        // finishes at once.
                        Completable.complete()
                    } else {
                        // For a different user, attachments and all Room data are removed before
                        // the entry data is saved.
                        FileUtils.deleteDocumentsAttachments()
                        roomRepository.clearAllData()
                    }
                }
                .doOnComplete {
                    //сохраняем данные авторизации
                    prefsRepository.saveEnterData(name)
                }
    }

    override fun sendUnsentTrack(): Completable {
        // With no saved agent the id is -1; if the unsent marker is also -1, the guard passes, but
        // the positive check below stops the upload.
        val userId = prefsRepository.agentData?.id ?: -1
        //Отправляем трек только для того же пользователя
        if (userId != prefsRepository.userIdNotPostedTrack) return Completable.complete()

        //опрос пользователя , номер трека не отправленного на сервер
        val userIdNotPostedTrack = prefsRepository.userIdNotPostedTrack
        return if (userIdNotPostedTrack > 0) {
            networkTrackRepository.saveLocalToApi(userIdNotPostedTrack)
                    .flatMapCompletable { Completable.create { it.onComplete() } }
                    .doOnComplete {
                        // Both markers are reset only after the upload completes; on error they
                        // stay, so a later call sees the same track again.
                        prefsRepository.unsentTrackId = -1
                        prefsRepository.userIdNotPostedTrack = -1
                    }
        } else Completable.complete()
    }
}
