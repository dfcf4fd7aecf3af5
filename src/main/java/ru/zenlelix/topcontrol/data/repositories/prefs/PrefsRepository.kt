/*
 * Central store for settings and session state in SharedPreferences, sharing its file with
 * AgentPreferences, which holds the agent data. Simple values use typed getters with fallbacks,
 * and objects pass through read and write as Gson JSON strings. The guide state is also mirrored
 * in a LiveData, so changes reach observers only through saveGuideState. Writes use apply, so
 * later reads see them at once while the disk write finishes in the background.
 */
package ru.zenlelix.topcontrol.data.repositories.prefs

import android.content.Context
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.BuildConfig
import ru.zenlelix.topcontrol.data.models.guide.GuideManager
import ru.zenlelix.topcontrol.data.models.login.AgentData
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope
import ru.zenlelix.topcontrol.utils.JsonUtils

@ApplicationScope
class PrefsRepository @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences(AgentPreferences.PREFS_NAME, Context.MODE_PRIVATE)
    private val agentPreferences = AgentPreferences(context)
    /**
     * On first access this is seeded with the guide stored at that moment. After that it changes
     * only through saveGuideState.
     */
    private val guideState by lazy { MutableLiveData(guide) }

    /**
     * Falls back to the build-time MASTER_API value while no URL is saved.
     */
    var serverUrl: String
        get() = prefs.getString(KEY_SERVER_URL, null) ?: BuildConfig.MASTER_API
        set(value) = prefs.edit().putString(KEY_SERVER_URL, value).apply()

    var updatesUrl: String
        get() = prefs.getString(KEY_UPDATES_URL, null) ?: BuildConfig.UPDATES_BASE_URL
        set(value) = prefs.edit().putString(KEY_UPDATES_URL, value).apply()

    /**
     * Setting null removes the key, because putString with a null value acts as remove.
     */
    var authToken: String?
        get() = prefs.getString(KEY_AUTH_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_AUTH_TOKEN, value).apply()

    var runningTrackWrite: Boolean
        get() = prefs.getBoolean(KEY_RUNNING_TRACK_WRITE, false)
        set(value) = prefs.edit().putBoolean(KEY_RUNNING_TRACK_WRITE, value).apply()

    /**
     * Stored as JSON, and null removes the entry through write.
     */
    var savedTrackComponentId: ComponentIdItem?
        get() = read(KEY_TRACK_COMPONENT, ComponentIdItem::class.java)
        set(value) = write(KEY_TRACK_COMPONENT, value)

    /**
     * Reads -1 until something is saved; NetworkTrackRepository sets it after a failed upload.
     */
    var userIdNotPostedTrack: Int
        get() = prefs.getInt(KEY_USER_ID_NOT_POSTED_TRACK, -1)
        set(value) = prefs.edit().putInt(KEY_USER_ID_NOT_POSTED_TRACK, value).apply()

    var unsentTrackId: Int
        get() = prefs.getInt(KEY_UNSENT_TRACK_ID, -1)
        set(value) = prefs.edit().putInt(KEY_UNSENT_TRACK_ID, value).apply()

    /**
     * Returns a fresh GuideManager when none is saved, without persisting it.
     */
    val guide: GuideManager
        get() = read(KEY_GUIDE, GuideManager::class.java) ?: GuideManager()

    val agentData: AgentData?
        get() = agentPreferences.getUserInfo()

    val lastLogin: String?
        get() = prefs.getString(KEY_LAST_LOGIN, null)

    fun getGuideState(): LiveData<GuideManager> = guideState

    /**
     * setValue is allowed only on the main thread, so other threads post the value and observers
     * receive it later.
     */
    fun saveGuideState(guideManager: GuideManager) {
        write(KEY_GUIDE, guideManager)
        if (Looper.myLooper() == Looper.getMainLooper()) guideState.value = guideManager
        else guideState.postValue(guideManager)
    }

    fun saveAgentData(agentData: AgentData) {
        agentPreferences.saveUserInfo(agentData)
    }

    /**
     * Merges into the stored agent, or into an empty AgentData when none exists, so stored fields
     * not passed here are kept.
     */
    fun saveAgentData(id: Int, email: String?, firstName: String?, lastName: String?) {
        agentPreferences.saveUserInfo(
            (agentData ?: AgentData()).copy(id = id, email = email, firstName = firstName, lastName = lastName)
        )
    }

    fun isLogged(name: String): Boolean = deviceLogins().contains(name)

    fun saveDeviceLogin(name: String) {
        // Builds a new set instead of changing the one getStringSet returned, which must not be
        // modified. Adding a name that is already present leaves the set unchanged.
        prefs.edit().putStringSet(KEY_DEVICE_LOGINS, deviceLogins() + name).apply()
    }

    fun saveEnterData(name: String) {
        prefs.edit().putString(KEY_LAST_LOGIN, name).apply()
    }

    fun saveHomeLocation(geo: String?) {
        prefs.edit().putString(KEY_HOME_LOCATION, geo).apply()
    }

    fun saveWorkLocation(geo: String?) {
        prefs.edit().putString(KEY_WORK_LOCATION, geo).apply()
    }

    fun isDailyTrackWorking(): Boolean = prefs.getBoolean(KEY_DAILY_TRACK, false)

    /**
     * Reads the flag when the Single is subscribed, not when it is created.
     */
    fun isDailyTrackWorkingSingle(): Single<Boolean> = Single.fromCallable { isDailyTrackWorking() }

    fun saveDailyTrackState(isWorking: Boolean) {
        prefs.edit().putBoolean(KEY_DAILY_TRACK, isWorking).apply()
    }

    fun setOldTaskCleaned(isCleaned: Boolean) {
        prefs.edit().putBoolean(KEY_OLD_TASK_CLEANED, isCleaned).apply()
    }

    /**
     * Depends only on the saved agent data; the auth token plays no part.
     */
    fun isAuthorized(): Boolean = agentData != null

    /**
     * Clears only the token and the agent data. Server URLs, device logins, the last login and the
     * track keys remain.
     */
    fun logout() {
        prefs.edit().remove(KEY_AUTH_TOKEN).apply()
        agentPreferences.saveUserInfo(null)
    }

    private fun deviceLogins(): Set<String> = prefs.getStringSet(KEY_DEVICE_LOGINS, null) ?: emptySet()

    /**
     * Returns null when the key is absent; otherwise Gson parses the stored JSON into the given
     * class.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        prefs.getString(key, null)?.let { JsonUtils.gson.fromJson(it, type) }

    /**
     * A null value removes the key, so a later read returns null.
     */
    private fun write(key: String, value: Any?) {
        prefs.edit().putString(key, value?.let { JsonUtils.gson.toJson(it) }).apply()
    }

    companion object {
        private const val KEY_SERVER_URL = "server_url"
        private const val KEY_UPDATES_URL = "updates_url"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_RUNNING_TRACK_WRITE = "running_track_write"
        private const val KEY_TRACK_COMPONENT = "saved_track_component_id"
        private const val KEY_USER_ID_NOT_POSTED_TRACK = "user_id_not_posted_track"
        private const val KEY_UNSENT_TRACK_ID = "unsent_track_id"
        private const val KEY_GUIDE = "guide"
        private const val KEY_LAST_LOGIN = "last_login"
        private const val KEY_DEVICE_LOGINS = "device_logins"
        private const val KEY_HOME_LOCATION = "home_location"
        private const val KEY_WORK_LOCATION = "work_location"
        private const val KEY_DAILY_TRACK = "daily_track_working"
        private const val KEY_OLD_TASK_CLEANED = "old_task_cleaned"
    }
}
