package ru.zenlelix.topcontrol.buissness.filters

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class FiltersInteractor @Inject constructor()
