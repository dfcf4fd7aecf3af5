package ru.zenlelix.topcontrol.logger

import android.content.Context
import android.util.Log

/**
 * Writes to android.util.Log. Remote sending is not rebuilt; the values init receives are kept.
 */
object Logger {
    private const val TAG = "TopControl"

    var context: Context? = null
        private set
    var url: String? = null
        private set
    var appId: String? = null
        private set
    var version: String? = null
        private set
    var deviceId: String? = null
        private set
    var email: String? = null
        private set

    fun init(context: Context, url: String, appId: String, version: String, deviceId: String, email: String?) {
        this.context = context.applicationContext
        this.url = url
        this.appId = appId
        this.version = version
        this.deviceId = deviceId
        this.email = email
    }

    fun onLoginChange(email: String) {
        this.email = email
        Log.i(TAG, "login changed: $email")
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(t: Throwable) {
        Log.e(TAG, t.message.toString(), t)
    }
}
