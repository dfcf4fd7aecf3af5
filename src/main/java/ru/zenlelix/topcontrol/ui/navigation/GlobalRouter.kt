package ru.zenlelix.topcontrol.ui.navigation

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

class GlobalRouter : Router() {

    // Back to the current chain's root screen, then the screen above it.
    fun goToNestedScreenFromInternalScreen(screen: String) {
        executeCommands(BackTo(null), Forward(screen, null))
    }
}
