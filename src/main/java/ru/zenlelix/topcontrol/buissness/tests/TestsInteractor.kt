/*
 * Empty class with no state or methods, created through its no-argument Inject constructor.
 */
package ru.zenlelix.topcontrol.buissness.tests

import javax.inject.Inject

class TestsInteractor @Inject constructor()
