/*
 * Class with no members and a no-argument @Inject constructor, so the injector can create it.
 */
package ru.zenlelix.topcontrol.buissness.profile_pick_position

import javax.inject.Inject

class ProfilePickPositionInteractor @Inject constructor()
