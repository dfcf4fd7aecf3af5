/*
 * Gson type token for a string-keyed LinkedTreeMap, the same shape as ConditionMapTypeToken.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

class RoomRepositorySpecialTypeToken : TypeToken<LinkedTreeMap<String, Any>>()
