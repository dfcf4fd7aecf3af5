package ru.zenlelix.topcontrol.data.repositories.track

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TrackRepository @Inject constructor()
