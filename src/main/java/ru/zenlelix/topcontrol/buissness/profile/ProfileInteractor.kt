/*
 * Empty class with a no-argument @Inject constructor, so the injector can create it.
 */
package ru.zenlelix.topcontrol.buissness.profile

import javax.inject.Inject

class ProfileInteractor @Inject constructor()
