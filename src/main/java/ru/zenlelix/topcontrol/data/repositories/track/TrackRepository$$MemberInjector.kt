/*
 * Toothpick member injector whose inject does nothing, since TrackRepository has no fields.
 */
package ru.zenlelix.topcontrol.data.repositories.track

import toothpick.MemberInjector
import toothpick.Scope

class `TrackRepository$$MemberInjector` : MemberInjector<TrackRepository> {
    override fun inject(target: TrackRepository, scope: Scope) = Unit
}
