package ru.zenlelix.topcontrol.buissness.relogin

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class ReloginInteractor @Inject constructor()
