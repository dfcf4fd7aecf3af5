package ru.zenlelix.topcontrol.ui.navigation

import javax.inject.Inject
import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

/** The screens the server opens to the agent, by key; platform "android" (this app) or "all". */
@ApplicationScope
class ScreenManager @Inject constructor() {

    @Volatile
    var screenList: List<ScreenItem>? = null

    @Volatile
    private var esiaMode = false

    fun setEsiaMode(enabled: Boolean) {
        esiaMode = enabled
    }

    fun isScreenAvailable(screen: String): Boolean = !esiaMode && isInList(screen, "android")

    fun isScreenAllAndAvailable(screen: String): Boolean = isInList(screen, "all")

    private fun isInList(screen: String, platform: String): Boolean =
        screenList?.any { it.name == screen && it.platform == platform } ?: false}
