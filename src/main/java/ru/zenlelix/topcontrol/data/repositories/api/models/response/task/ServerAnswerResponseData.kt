/*
 * Unwraps the success flag to a Boolean. A null flag fails isValid, and parse would then throw on
 * success!!.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.task

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class ServerAnswerResponseData : Parseble<Boolean> {
    var success: Boolean? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, success)

    override fun parse() = success!!
}
