package ru.zenlelix.topcontrol.buissness.profile

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class ProfileInteractor @Inject constructor()
