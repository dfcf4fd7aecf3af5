/*
 * Writes a track component and its answer straight into the execution DAO, points PrefsRepository
 * at them, starts TrackService with Robolectric and feeds fixes through the shadow
 * LocationManager. The tests check the foreground notification, which fixes become track points,
 * stopping through the notification action, a fix that arrives after the database is closed, and a
 * track left unsent at logout.
 */
package ru.zenlelix.topcontrol.track

import android.app.Notification
import android.location.Location
import android.location.LocationManager
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.data.services.TrackService
import ru.zenlelix.topcontrol.stubs.server.StubServer
import ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel
import ru.zenlelix.topcontrol.ui.main.viewmodels.MainViewModel

/** The track service records the saved component's points; an unsent day's track goes at the next login. */
class TrackTest : ServerTest() {
    private val room get() = get<RoomRepository>()
    private val prefs get() = get<PrefsRepository>()

    /**
     * The ids 1, 10 and 102 in both rows match the ComponentIdItem saved in prefs. The prefs are
     * written before the service is created and given its one start command.
     */
    private fun start(id: Int, type: ComponentType) = room.database.executionDao.run {
        insertComponents(listOf(ComponentData(id, 1, 10, 102, "Трек", false, type, 0, false, null, null)))
        insertAnsweredComponents(listOf(AnsweredComponentData(id, 1, 0, 10, 102, "Трек", false, type, null, null, 0, true, GeoData())))
        prefs.savedTrackComponentId = ComponentIdItem(id, 1, 0, 10, 102)
        prefs.runningTrackWrite = true
        Robolectric.buildService(TrackService::class.java).create().startCommand(0, 1)
    }

    @Test
    fun serviceRecordsEvery100mAndStopsByNotificationAction() {
        start(301, ComponentType.WRITE_TRACK).apply {
            assertEquals(app.getString(R.string.write_track_notification_title),
                shadowOf(get()).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        }.destroy()
        val service = start(302, ComponentType.TRACK)
        val n = shadowOf(service.get()).lastForegroundNotification
        assertEquals(app.getString(R.string.track_notification_descr), n.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(102, shadowOf(n.contentIntent).savedIntent.getIntExtra("task_id_extra_key", -1))
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        // Latitude steps of about 0, 40, 111 and 278 m from 55.75, one fix every 10 s. Only fixes
        // 0 and 2 are expected as points, so the 40 m step is not recorded. Before fix 3, the
        // first notification action is delivered as a start command, and that fix is not stored.
        listOf(0.0, 0.00036, 0.001, 0.0025).forEachIndexed { i, d ->
            if (i == 3) service.withIntent(shadowOf(n.actions[0].actionIntent).savedIntent).startCommand(0, 2)
            lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // elapsedRealtimeNanos follows time, so both clocks show the same gaps between
                // fixes.
                latitude = 55.75 + d; longitude = 37.61; time = 1_000_000L + i * 10_000L; elapsedRealtimeNanos = time * 1_000_000L
            })
            idle()
        }
        val points = room.getTrackPointsItems(ComponentIdItem(302, 1, 0, 10, 102))
        assertEquals(listOf(55.75, 55.751), points.map { it.latitude })
        // 111 m over the 20 s from fix 0 to fix 2 is 5.56 m/s, which is 20.0 km/h, so speed is
        // kept in km/h.
        assertEquals(20.0, points[1].speed.toDouble(), 0.3)
        assertEquals(listOf(55.751, 37.61), room.getAnsweredComponent(102, 0, 1, 10, 302)[0].geoData?.geoValue)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun failedStoreDoesNotReachGlobalHandler() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        start(303, ComponentType.TRACK)
        // The store for the next fix then fails on the closed database.
        room.database.close()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.75; longitude = 37.61; time = 1_000_000L; elapsedRealtimeNanos = time * 1_000_000L
        })
        idle()
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun unsentTrackIsSentAtNextLoginAndClearedOnlyOnSuccess() {
        login()
        room.saveLocation(0, 5, 55.75, 37.61, 1_000L, 3f, 5f, "gps").blockingAwait()
        // With the server stopped, logout can't post the track, so the location stays in Room and
        // prefs keep user 7 and track id 5.
        server.stop()
        MainViewModel().apply { onBindView(app) }.onClickedLogout()
        assertEquals(listOf(7, 5, 1), listOf(prefs.userIdNotPostedTrack, prefs.unsentTrackId, room.getLocationData().blockingGet().size))
        // A fresh server starts on a new port, hence server.url at login, and its dailyTracks
        // starts empty.
        server = StubServer().start()
        LoginViewModel().apply { onBindView(app) }.onClickedLogin("agent", "agent123", server.url)
        assertEquals(listOf(55.75), server.state.dailyTracks[7]?.map { it["lat"].asDouble })
        assertEquals(listOf(-1, -1, 0), listOf(prefs.userIdNotPostedTrack, prefs.unsentTrackId, room.getLocationData().blockingGet().size))
    }
}
