/*
 * Gson type token for a string-keyed LinkedTreeMap, letting fromJson keep the generic type
 * arguments.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

class ConditionMapTypeToken : TypeToken<LinkedTreeMap<String, Any>>()
