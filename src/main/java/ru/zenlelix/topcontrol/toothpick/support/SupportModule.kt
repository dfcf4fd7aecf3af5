/*
 * Resolves ISupportInteractor to SupportInteractor, unscoped, so each injection builds a new one.
 */
package ru.zenlelix.topcontrol.toothpick.support

import ru.zenlelix.topcontrol.buissness.support.ISupportInteractor
import ru.zenlelix.topcontrol.buissness.support.SupportInteractor
import toothpick.config.Module

class SupportModule : Module() {
    init {
        bind(ISupportInteractor::class.java).to(SupportInteractor::class.java)
    }
}
