/*
 * Fills PlanningInteractor's API and preferences repository fields from the given scope. The
 * factory runs this right after construction, and until then the actor id cannot be read.
 */
package ru.zenlelix.topcontrol.buissness.planning

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import toothpick.MemberInjector
import toothpick.Scope

class `PlanningInteractor$$MemberInjector` : MemberInjector<PlanningInteractor> {
    override fun inject(target: PlanningInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
