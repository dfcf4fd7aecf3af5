package ru.zenlelix.topcontrol.knd.buissness.settings

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class SettingsInteractor @Inject constructor()
