package ru.zenlelix.topcontrol.ui.navigation

import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope
import toothpick.Factory
import toothpick.Scope

class `ScreenManager$$Factory` : Factory<ScreenManager> {

    override fun createInstance(scope: Scope) = ScreenManager()

    // Made and kept in the ApplicationScope ancestor, so the whole app shares one instance.
    override fun getTargetScope(scope: Scope): Scope = scope.getParentScope(ApplicationScope::class.java)

    override fun hasScopeAnnotation() = true

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
