/*
 * Declares fetching one support issue by a nullable id and reading the stored agent data, which
 * may be absent.
 */
package ru.zenlelix.topcontrol.buissness.support

import io.reactivex.Single
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.repositories.api.models.response.support.ServerSupportIssue

interface ISupportInteractor {

    fun getIssue(id: Int?): Single<ServerSupportIssue>

    fun getUserInfo(): AgentData?
}
