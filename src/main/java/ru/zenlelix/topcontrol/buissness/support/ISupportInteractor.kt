package ru.zenlelix.topcontrol.buissness.support

import io.reactivex.Single
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue

interface ISupportInteractor {

    /**
     * The issue as the server has it, with its attachments and changes.
     */
    fun getIssue(id: Int?): Single<ServerSupportIssue>

    /**
     * The signed-in agent, null when nobody is signed in.
     */
    fun getUserInfo(): AgentData?
}
