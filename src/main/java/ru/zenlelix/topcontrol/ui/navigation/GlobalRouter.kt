package ru.zenlelix.topcontrol.ui.navigation

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

/**
 * The app's router (one for the app, see CommonApplication).
 */
class GlobalRouter : Router() {

    /**
     * From a screen deeper in the current chain: goes back to the chain's root screen and opens
     * the screen above it.
     */
    fun goToNestedScreenFromInternalScreen(screen: String) {
        executeCommands(BackTo(null), Forward(screen, null))
    }
}
