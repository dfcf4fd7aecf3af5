/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.selfie

import javax.inject.Inject

class SelfieInteractor @Inject constructor()
