/*
 * Returns the system ANDROID_ID when it exists. Otherwise it returns a random UUID kept in private
 * prefs, so later calls get the same value.
 */
package ru.zenlelix.topcontrol.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.UUID

private const val DEVICE_ID_PREFS = "device_id_prefs"
private const val DEVICE_ID_KEY = "device_id"

@SuppressLint("HardwareIds")
fun getUniqueDeviceId(context: Context): String {
    val androidId: String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    // A null id and an empty id both fall through to the stored one.
    if (!androidId.isNullOrEmpty()) {
        return androidId
    }
    val prefs = context.getSharedPreferences(DEVICE_ID_PREFS, Context.MODE_PRIVATE)
    return prefs.getString(DEVICE_ID_KEY, null)
        ?: UUID.randomUUID().toString().also {
            // apply writes asynchronously, and the value returned now is the same one being
            // stored.
            prefs.edit().putString(DEVICE_ID_KEY, it).apply()
        }
}
