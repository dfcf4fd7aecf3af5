package ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters

import com.google.gson.annotations.SerializedName

/**
 * Chosen values by filter code; an empty map asks for every execution.
 */
class OutgoingTaskFilters(@SerializedName("filters") val filters: Map<String, List<String>> = emptyMap())
