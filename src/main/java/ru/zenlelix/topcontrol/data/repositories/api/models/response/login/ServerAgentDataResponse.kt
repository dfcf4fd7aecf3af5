/*
 * Maps the agent data response to AgentData. Only id is required; email, names and screens pass
 * through even when they are null.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.login

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerAgentDataResponse : Parseble<AgentData> {
    var id: Int? = null
    var email: String? = null
    @SerializedName("first_name") var firstName: String? = null
    @SerializedName("last_name") var lastName: String? = null
    var screens: List<ScreenItem>? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id)

    /**
     * Call only after isValid succeeds, because id!! throws when id is missing.
     */
    override fun parse() = AgentData(id!!, email, firstName, lastName, screens)
}
