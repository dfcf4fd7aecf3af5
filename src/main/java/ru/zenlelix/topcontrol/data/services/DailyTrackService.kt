/*
 * Bare Android service; onBind returns null, so it cannot be bound.
 */
package ru.zenlelix.topcontrol.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DailyTrackService : Service() {
    override fun onBind(intent: Intent): IBinder? = null
}
