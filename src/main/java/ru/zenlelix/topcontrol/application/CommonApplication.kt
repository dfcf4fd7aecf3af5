/*
 * Application class that runs one-time setup when the process starts: logging, a fallback RxJava
 * error handler, a reflection-free Toothpick root scope holding the app and Room modules with a
 * shared Cicerone router, a connectivity broadcast receiver, and Firebase Crashlytics. Everything
 * happens in onCreate, in the order written.
 */
package ru.zenlelix.topcontrol.application

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.StrictMode

import androidx.multidex.MultiDexApplication

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.plugins.RxJavaPlugins

import ru.zenlelix.topcontrol.BuildConfig
import ru.zenlelix.topcontrol.data.broadcast.NetworkChangeReceiver
import ru.zenlelix.topcontrol.data.repositories.prefs.AgentPreferences
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.toothpick.common.ApplicationModule
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope
import ru.zenlelix.topcontrol.toothpick.room.RoomModule
import ru.zenlelix.topcontrol.topcontrol.FactoryRegistry
import ru.zenlelix.topcontrol.topcontrol.MemberInjectorRegistry
import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.utils.getUniqueDeviceId
import ru.terrakok.cicerone.Cicerone

import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.registries.FactoryRegistryLocator
import toothpick.registries.MemberInjectorRegistryLocator

class CommonApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        AgentPreferences(this).getUid()

        // The email argument is null whenever getUserInfo returns null.
        Logger.init(
            this,
            "https://api.example/",
            "YOUR_LOGGER_APP_ID",
            BuildConfig.VERSION_NAME,
            getUniqueDeviceId(applicationContext),
            AgentPreferences(this).getUserInfo()?.email
        )

        // RxJava errors that cannot reach a subscriber are printed instead of being rethrown,
        // which by default would crash the process.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }

        StrictMode.setVmPolicy(
            StrictMode.VmPolicy
                .Builder()
                .build()
        )
        // With reflection disabled, Toothpick finds factories and member injectors only through
        // the root registries set next, so both must be in place before any injection happens.
        Toothpick.setConfiguration(Configuration.forProduction().disableReflection())

        FactoryRegistryLocator.setRootRegistry(FactoryRegistry())
        MemberInjectorRegistryLocator.setRootRegistry(MemberInjectorRegistry())

        val appScope = Toothpick.openScope(this)
        // A single router is created here and passed to ApplicationModule, so the whole app shares
        // it.
        val cicerone = Cicerone.create(GlobalRouter())

        appScope.installModules(
            ApplicationModule(this, cicerone),
            RoomModule(this)
        )

        // Classes annotated with ApplicationScope are created in, and kept by, this root scope.
        appScope.bindScopeAnnotation(ApplicationScope::class.java)

        registerNetworkBroadcastForNougat()

        //инициализация Firebase
        FirebaseApp.initializeApp(this)

        //включаем крашлитикс
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun registerNetworkBroadcastForNougat() {
        val receiver = NetworkChangeReceiver()
        // The receiver is registered only on API 23 and above; on older versions nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }
}
