package ru.zenlelix.topcontrol.buissness.notifications

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class NotificationsInteractor @Inject constructor()
