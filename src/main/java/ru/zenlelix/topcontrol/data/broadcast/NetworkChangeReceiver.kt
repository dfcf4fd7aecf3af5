/*
 * Broadcast receiver that checks whether an internet connection exists when a connectivity-change
 * broadcast arrives and logs the result; it holds no state and does nothing else.
 */
package ru.zenlelix.topcontrol.data.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.utils.service.NetworkUtils

class NetworkChangeReceiver : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, so it is ignored just like any other action.
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val isConnected = NetworkUtils.isExistInternetConnection(context)
        Logger.d(TAG, "network connected: $isConnected")
    }

    companion object {
        private const val TAG = "NetworkChangeReceiver"
    }
}
