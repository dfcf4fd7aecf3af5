/*
 * Stops track recording by clearing the running flag and the saved component id in preferences,
 * then stopping TrackService. If the service is not running, stopService simply returns false.
 */
package ru.zenlelix.topcontrol.data.repositories.day_track.track

import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.services.TrackService

class TrackRecorderRepository @Inject constructor(
    private val context: Context,
    private val prefsRepository: PrefsRepository
) {

    fun stopRecordTrack() {
        prefsRepository.runningTrackWrite = false
        prefsRepository.savedTrackComponentId = null
        context.stopService(Intent(context, TrackService::class.java))
    }
}
