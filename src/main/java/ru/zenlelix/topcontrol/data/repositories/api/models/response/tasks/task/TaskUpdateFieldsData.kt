/*
 * Extracts the state integer from the response. A null state fails isValid and would make parse
 * throw.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class TaskUpdateFieldsData : Parseble<Int> {
    var state: Int? = null

    override fun isValid(): Boolean = TopUtils.assertNotNull(this::class.java.name, state)

    override fun parse() = state!!
}
