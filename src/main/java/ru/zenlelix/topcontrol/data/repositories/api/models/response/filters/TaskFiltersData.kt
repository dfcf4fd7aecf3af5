/*
 * Parses a filters response into a FiltersItem. It always counts as valid, and a missing filters
 * map becomes an empty one, so parse never fails.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.filters

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.filters.FiltersItem

class TaskFiltersData : Parseble<FiltersItem> {
    @SerializedName("filters") var filters: Map<String, List<String>>? = null

    override fun isValid(): Boolean = true

    override fun parse() = FiltersItem(filters ?: emptyMap())
}
