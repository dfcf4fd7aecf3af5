/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.relogin

import javax.inject.Inject

class ReloginInteractor @Inject constructor()
