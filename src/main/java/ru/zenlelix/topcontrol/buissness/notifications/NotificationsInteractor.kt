/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.notifications

import javax.inject.Inject

class NotificationsInteractor @Inject constructor()
