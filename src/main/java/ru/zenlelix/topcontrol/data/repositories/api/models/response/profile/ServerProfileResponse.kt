/*
 * Maps the profile response to ProfileData. isValid requires only id; email, names, the home and
 * work geo strings and screens may be null and pass through unchanged.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.profile

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.data.models.profile.ProfileData
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerProfileResponse : Parseble<ProfileData> {
    var id: Int? = null
    var email: String? = null
    @SerializedName("first_name") var firstName: String? = null
    @SerializedName("last_name") var lastName: String? = null
    @SerializedName("home_geo") var homeGeo: String? = null
    @SerializedName("work_geo") var workGeo: String? = null
    var screens: List<ScreenItem>? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, id)

    /**
     * Run only after a successful isValid, since id!! throws on a missing id.
     */
    override fun parse() = ProfileData(id!!, email, firstName, lastName, homeGeo, workGeo, screens)
}
