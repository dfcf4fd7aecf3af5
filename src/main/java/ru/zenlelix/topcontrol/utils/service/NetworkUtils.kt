/*
 * Reports whether the active network is connected. With no active network the null-safe check
 * gives false.
 */
package ru.zenlelix.topcontrol.utils.service

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isExistInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
