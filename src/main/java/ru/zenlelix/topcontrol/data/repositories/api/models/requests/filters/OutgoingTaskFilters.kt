/*
 * Request body that sends task filters, keyed by name, each holding a list of string values.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.requests.filters

import com.google.gson.annotations.SerializedName

class OutgoingTaskFilters(@SerializedName("filters") val filters: Map<String, List<String>> = emptyMap())
