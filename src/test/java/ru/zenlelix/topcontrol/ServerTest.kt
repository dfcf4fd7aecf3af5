/*
 * Each test gets a fresh StubServer and prefs that point at it. Every Rx scheduler and Room's disk
 * executor runs work in place, and After restores them. Subclasses get injected objects through
 * get and sign in with login.
 */
package ru.zenlelix.topcontrol

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenlelix.topcontrol.application.CommonApplication
import ru.zenlelix.topcontrol.buissness.login.LoginInteractor
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import ru.zenlelix.topcontrol.stubs.server.StubServer
import toothpick.Toothpick

/** Base of the server tests: the stub server, the app scope, Rx run in place, the main looper. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StubServer

    val app get() = RuntimeEnvironment.getApplication() as CommonApplication

    /**
     * Reads instances from the Toothpick scope keyed by the application object.
     */
    inline fun <reified T> get(): T = Toothpick.openScope(app).getInstance(T::class.java)

    @Before
    fun startServer() {
        // With trampoline, subscribeOn and observeOn no longer switch threads. A chain composed
        // with the io-to-main transformers therefore finishes before the call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Room's Rx queries run on the disk-IO executor: run them in place too, so results reach view models on this thread.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        })
        server = StubServer().start()
        // Set before any request, because the API takes the server address from prefs.
        get<PrefsRepository>().apply {
            serverUrl = server.url
            updatesUrl = server.updatesUrl
        }
    }

    @After
    fun stopServer() {
        server.stop()
        // Resets both plugin sets and the executor delegate, so one test's overrides never reach
        // the next.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    fun login(name: String = "agent", password: String = "agent123") =
        get<LoginInteractor>().login(name, password, server.url).blockingAwait()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
