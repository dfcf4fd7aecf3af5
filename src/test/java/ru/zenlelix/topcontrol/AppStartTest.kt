package ru.zenlelix.topcontrol

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.application.CommonApplication
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor
import ru.zenlelix.topcontrol.buissness.main.MainInteractor
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.splash.views.SplashActivity
import toothpick.Toothpick

/** The app starts: the app scope hands out what the injectors ask for, the launcher opens login. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsAndOpensTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as CommonApplication
        val scope = Toothpick.openScope(app)
        assertNotNull(scope.getInstance(LoginInteractor::class.java).apiRepository)
        assertNotNull(scope.getInstance(MainInteractor::class.java))
        assertNotNull(scope.getInstance(RoomRepository::class.java))
        assertNotNull(scope.getInstance(ApiRepository::class.java))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        println("First screen: ${login.javaClass.simpleName}")
        texts(login.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.ifEmpty { view.hint?.toString()?.let { "[$it]" } })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
