/*
 * Serializable map from each filter key to its list of values, empty by default.
 */
package ru.zenlelix.topcontrol.data.models.filters

import java.io.Serializable

class FiltersItem(
    val filters: Map<String, List<String>> = emptyMap()
) : Serializable
