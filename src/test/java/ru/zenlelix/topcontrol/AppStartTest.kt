/*
 * Drives the app from launch to the main screen under Robolectric. Each activity is built, the
 * intent it started is read from its shadow, and that intent is fed into the next activity. print
 * dumps every visible text, so the run shows what each screen displays.
 */
package ru.zenlelix.topcontrol

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor
import ru.zenlelix.topcontrol.buissness.main.MainInteractor
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.splash.views.SplashActivity

/** The app starts (the README's start command): the app scope serves the injected types, the
 * launcher opens the login screen, a seed user logs in and the main screen opens; both are printed. */
class AppStartTest : ServerTest() {

    @Test
    fun appStartsAndLogsIn() {
        // A non-null field shows that the interactor's own members were injected, not just that
        // the object was built.
        assertNotNull(get<LoginInteractor>().apiRepository)
        assertNotNull(get<MainInteractor>())
        assertNotNull(get<RoomRepository>())
        assertNotNull(get<ApiRepository>())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity consumes the intent it returns, so each screen's next intent is read
        // exactly once.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        print(login)
        login.binding.run {
            etLogin.setText("agent")
            etPassword.setText("agent123")
            btnLogin.performClick()
        }
        // Runs the main-looper work that the click queued. Without this step, the login result may
        // not yet have started the next activity.
        idle()
        val main = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        print(Robolectric.buildActivity(MainActivity::class.java, main).setup().get().also { idle() })
    }

    private fun print(screen: Activity) {
        println("Screen: ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // An empty text falls back to the hint in brackets, so an empty field hinted Login prints
        // [Login]. A view with neither text nor hint adds nothing.
        view is TextView -> listOfNotNull((view.text?.toString() ?: "").ifEmpty { view.hint?.let { "[$it]" } })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
