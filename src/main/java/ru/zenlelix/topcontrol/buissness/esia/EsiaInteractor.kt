package ru.zenlelix.topcontrol.buissness.esia

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class EsiaInteractor @Inject constructor()
