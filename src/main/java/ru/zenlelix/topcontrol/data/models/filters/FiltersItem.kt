package ru.zenlelix.topcontrol.data.models.filters

import java.io.Serializable

/**
 * The task filters the server offers: filter name to its possible values.
 */
class FiltersItem(
    val filters: Map<String, List<String>> = emptyMap()
) : Serializable
