package ru.zenlelix.topcontrol.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Registered in MemberInjectorRegistry. A started service with no work yet; it cannot be bound.
 */
class DailyTrackService : Service() {

    override fun onBind(intent: Intent): IBinder? = null
}
