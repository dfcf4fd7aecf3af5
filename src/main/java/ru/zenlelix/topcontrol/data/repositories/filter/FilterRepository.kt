package ru.zenlelix.topcontrol.data.repositories.filter

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class FilterRepository @Inject constructor()
