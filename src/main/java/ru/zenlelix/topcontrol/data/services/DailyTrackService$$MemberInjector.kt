package ru.zenlelix.topcontrol.data.services

import toothpick.MemberInjector
import toothpick.Scope

class `DailyTrackService$$MemberInjector` : MemberInjector<DailyTrackService> {

    /**
     * DailyTrackService declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: DailyTrackService, scope: Scope) = Unit
}
