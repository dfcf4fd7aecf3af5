package ru.zenlelix.topcontrol.buissness.selfie

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class SelfieInteractor @Inject constructor()
