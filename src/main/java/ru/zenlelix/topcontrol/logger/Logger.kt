/*
 * Routes app logging to android.util.Log: init and onLoginChange log at info level under the
 * TopControl tag, while d and e use the caller's tag.
 */
package ru.zenlelix.topcontrol.logger

import android.content.Context
import android.util.Log

// Stands in for the remote logger: writes to android.util.Log only
object Logger {
    private const val TAG = "TopControl"

    fun init(context: Context, url: String, appId: String, version: String, deviceId: String, email: String?) {
        Log.i(TAG, "$appId $version, device $deviceId, login $email")
    }

    fun onLoginChange(email: String) {
        Log.i(TAG, "login changed: $email")
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(t: Throwable) {
        // A throwable without a message logs the text "null", followed by its stack trace.
        Log.e(TAG, t.message.toString(), t)
    }
}
