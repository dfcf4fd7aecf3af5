/*
 * Stores the agent's AgentData as Gson JSON under one key, in the preferences file that
 * PrefsRepository also uses. Reads return null when nothing is saved, and saving null removes the
 * key.
 */
package ru.zenlelix.topcontrol.data.repositories.prefs

import android.content.Context

import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.utils.JsonUtils

class AgentPreferences(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getUid(): Int? = getUserInfo()?.id

    fun getUserInfo(): AgentData? =
        prefs.getString(KEY_AGENT, null)?.let { JsonUtils.gson.fromJson(it, AgentData::class.java) }

    fun saveUserInfo(agentData: AgentData?) {
        prefs.edit().putString(KEY_AGENT, agentData?.let { JsonUtils.gson.toJson(it) }).apply()
    }

    companion object {
        const val PREFS_NAME = "topcontrol_prefs"
        private const val KEY_AGENT = "agent_data"
    }
}
