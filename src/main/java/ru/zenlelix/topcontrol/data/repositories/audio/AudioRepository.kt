package ru.zenlelix.topcontrol.data.repositories.audio

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class AudioRepository @Inject constructor()
