/*
 * Serves support screens by passing the issue id straight to the API repository and returning the
 * agent data saved in preferences, adding no logic of its own.
 */
package ru.zenlelix.topcontrol.buissness.support

import io.reactivex.Single
import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

class SupportInteractor @Inject constructor() : ISupportInteractor {
    @Inject
    lateinit var apiRepository: ApiRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    /**
     * A null id is forwarded unchanged.
     */
    override fun getIssue(id: Int?): Single<ServerSupportIssue> = apiRepository.getSupportIssue(id)

    /**
     * Null when no agent data is stored.
     */
    override fun getUserInfo(): AgentData? = prefsRepository.agentData
}
