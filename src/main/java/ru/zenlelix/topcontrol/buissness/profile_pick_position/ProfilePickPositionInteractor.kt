package ru.zenlelix.topcontrol.buissness.profile_pick_position

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class ProfilePickPositionInteractor @Inject constructor()
