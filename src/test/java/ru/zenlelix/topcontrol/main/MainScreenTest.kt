/*
 * Signs in, builds the main screen against the stub server, and drives its buttons and view model.
 * After each step it checks the screen text, the server state and prefs.
 */
package ru.zenlelix.topcontrol.main

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity

/** The main screen shows the profile and status, sets the status on the server, logs out sending the track, loads an update, forces a logout. */
class MainScreenTest : ServerTest() {

    @Test
    fun profileStatusAndLogout() {
        login()
        val screen = buildActivity(MainActivity::class.java).setup().get()
        idle()
        val vm = screen.viewModel
        screen.binding.run {
            assertEquals("Иван Петров (agent@example.com)", tvProfile.text.toString())
            assertEquals("Не на работе", tvStatus.text.toString())
            assertEquals(listOf("На работе"), vm.statuses.value?.map { it.name })
            // Choosing the only offered status posts status id 1. The offered list then changes to
            // the two other statuses.
            vm.onChooseStatus(vm.statuses.value!![0])
            idle()
            assertEquals(1, server.state.users[0].statusId)
            assertEquals("На работе", tvStatus.text.toString())
            assertEquals(listOf("Перерыв", "Не на работе"), vm.statuses.value?.map { it.name })
            get<RoomRepository>().saveLocation(1, 1, 55.75, 37.61, 1000L, 0f, 5f, "track").blockingAwait()
            // The location saved just before is sent as daily track 7 during logout, and then
            // agentData and authToken are cleared.
            btnLogout.performClick()
            idle()
        }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(1, server.state.dailyTracks[7]?.size)
        assertNull(get<PrefsRepository>().agentData)
        assertNull(get<PrefsRepository>().authToken)
    }

    /**
     * Clicks the positive button of the most recently shown dialog whose button reads text, then
     * idles. If no dialog matches, last throws.
     */
    private fun confirm(text: String) = ShadowDialog.getShownDialogs().map { it as AlertDialog }
        .last { it.getButton(DialogInterface.BUTTON_POSITIVE).text == text }.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    @Test
    fun updateDownloadsAndForcedLogoutKeepsTrack() {
        login()
        val screen = buildActivity(MainActivity::class.java).setup().get()
        idle()
        screen.binding.btnUpdate.performClick()
        idle()
        confirm("Загрузить")
        // The started intent's data path points at the downloaded file, and its content is exactly
        // the body the stub server sent.
        assertEquals("stand-in apk\n", File(shadowOf(screen).nextStartedActivity.data!!.path!!).readText())
        val room = get<RoomRepository>()
        room.saveLocation(1, 1, 55.75, 37.61, 1000L, 0f, 5f, "track").blockingAwait()
        // With the server stopped, the confirmed logout still returns to login and drops the
        // token. The unsent location stays in Room.
        server.stop()
        screen.binding.btnLogout.performClick()
        idle()
        confirm("Выйти")
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertNull(get<PrefsRepository>().authToken)
        assertEquals(1, room.getLocationDataSize().blockingGet())
    }
}
