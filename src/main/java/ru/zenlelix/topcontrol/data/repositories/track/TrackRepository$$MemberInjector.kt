package ru.zenlelix.topcontrol.data.repositories.track

import toothpick.MemberInjector
import toothpick.Scope

class `TrackRepository$$MemberInjector` : MemberInjector<TrackRepository> {

    /**
     * TrackRepository declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TrackRepository, scope: Scope) = Unit
}
