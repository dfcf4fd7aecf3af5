/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.esia

import javax.inject.Inject

class EsiaInteractor @Inject constructor()
