package ru.zenlelix.topcontrol.buissness.tests

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TestsInteractor @Inject constructor()
