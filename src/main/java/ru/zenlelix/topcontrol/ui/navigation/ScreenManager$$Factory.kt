package ru.zenlelix.topcontrol.ui.navigation

import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope

import toothpick.Factory
import toothpick.Scope

class `ScreenManager$$Factory` : Factory<ScreenManager> {

    /**
     * ScreenManager has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): ScreenManager {
        return ScreenManager()
    }

    /**
     * Made in the ApplicationScope ancestor of the requesting scope and kept there, so the whole
     * app shares one instance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.getParentScope(ApplicationScope::class.java)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }
}
