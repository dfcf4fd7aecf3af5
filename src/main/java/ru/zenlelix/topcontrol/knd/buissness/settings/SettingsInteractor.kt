/*
 * Empty interactor; its @Inject constructor lets Toothpick build it.
 */
package ru.zenlelix.topcontrol.knd.buissness.settings

import javax.inject.Inject

class SettingsInteractor @Inject constructor()
