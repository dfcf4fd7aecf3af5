package ru.zenlelix.topcontrol.ui.navigation

import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

/**
 * The screens the server opens to the agent (set at login and with the profile). A screen is
 * given by its key as the item's name; its platform says whether it is opened to this app
 * ("android") or to every platform ("all"). No list (before login) opens no screen.
 */
@ApplicationScope
class ScreenManager @Inject constructor() {

    @Volatile
    var screenList: List<ScreenItem>? = null

    /**
     * While signed in through ESIA only the screens opened to every platform are available.
     */
    @Volatile
    private var esiaMode = false

    fun setEsiaMode(enabled: Boolean) {
        esiaMode = enabled
    }

    /**
     * Opened to this app, and the agent is not signed in through ESIA.
     */
    fun isScreenAvailable(screen: String): Boolean =
        !esiaMode && isInList(screen, PLATFORM_ANDROID)

    /**
     * Opened to every platform.
     */
    fun isScreenAllAndAvailable(screen: String): Boolean = isInList(screen, PLATFORM_ALL)

    private fun isInList(screen: String, platform: String): Boolean =
        screenList?.any { it.name == screen && it.platform == platform } ?: false

    companion object {
        const val PLATFORM_ANDROID = "android"
        const val PLATFORM_ALL = "all"
    }
}
