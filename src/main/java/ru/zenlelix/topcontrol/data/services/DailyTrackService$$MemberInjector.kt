/*
 * Toothpick member injector whose inject does nothing for DailyTrackService.
 */
package ru.zenlelix.topcontrol.data.services

import toothpick.MemberInjector
import toothpick.Scope

class `DailyTrackService$$MemberInjector` : MemberInjector<DailyTrackService> {
    override fun inject(target: DailyTrackService, scope: Scope) = Unit
}
