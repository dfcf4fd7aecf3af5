/*
 * Signs in against the stub server and checks what login leaves in prefs, in Room and on the
 * server.
 */
package ru.zenlelix.topcontrol.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.login.viewmodels.LoginViewModel
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.zenlelix.topcontrol.ui.splash.views.SplashActivity

/** Logging in through the login screen, and what a login of another user wipes. */
class LoginTest : ServerTest() {

    @Test
    fun logsInThroughTheScreen() {
        val prefs = get<PrefsRepository>()
        val room = get<RoomRepository>()
        // Leaves an unsent-track marker for id 7 plus one saved location. Login must post the
        // track to the server under 7 and reset the marker to -1.
        prefs.userIdNotPostedTrack = 7
        room.saveLocation(1, 1, 55.75, 37.61, 1000L, 0f, 5f, "track").blockingAwait()
        val screen = buildActivity(LoginActivity::class.java).setup().get()
        screen.binding.run {
            etLogin.setText("agent")
            etPassword.setText("bad")
            btnLogin.performClick()
            idle()
            // A wrong password keeps the login screen open and shows this error.
            assertEquals("Неверный логин или пароль", tvError.text.toString())
            etPassword.setText("agent123")
            btnLogin.performClick()
            idle()
        }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("Петров", prefs.agentData?.lastName)
        assertTrue(prefs.isLogged("agent"))
        // Login stores the screens the server offers: 12 for this user, PAPER_TEMPLATES among
        // them.
        assertEquals(12, room.getScreens().blockingGet().size)
        assertTrue(get<ScreenManager>().isScreenAvailable("PAPER_TEMPLATES"))
        assertEquals(1, server.state.dailyTracks[7]?.size)
        assertEquals(-1, prefs.userIdNotPostedTrack)
        get<ScreenManager>().setEsiaMode(true)
        // A view model built outside any screen and bound to the app. With ESIA mode on, the same
        // login must still leave no error.
        val viewModel = LoginViewModel().apply { onBindView(app) }
        viewModel.onClickedLogin("agent", "agent123", server.url).also { idle() }
        assertNull(viewModel.errorLiveData.value)
    }

    @Test
    fun anotherUserWipesRoom() {
        login()
        val room = get<RoomRepository>()
        get<ApiRepository>().getTaskShort(101).flatMapCompletable { room.saveTasks(listOf(it), "in_progress") }.blockingAwait()
        // Signing in again as the same user keeps the task saved in Room.
        login()
        assertEquals(1, room.loadTaskOrEmpty(101).blockingGet().size)
        // A different user wipes the task. The session still counts as logged in, so the splash
        // screen goes straight to main.
        login("courier", "courier123")
        assertTrue(room.loadTaskOrEmpty(101).blockingGet().isEmpty())
        val splash = buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
