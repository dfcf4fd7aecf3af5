/*
 * An empty class with only an injectable no-argument constructor.
 */
package ru.zenlelix.topcontrol.buissness.filters

import javax.inject.Inject

class FiltersInteractor @Inject constructor()
