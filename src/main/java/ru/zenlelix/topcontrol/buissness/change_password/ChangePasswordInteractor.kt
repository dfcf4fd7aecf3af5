/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.change_password

import javax.inject.Inject

class ChangePasswordInteractor @Inject constructor()
