/*
 * Fills SupportInteractor's API and preferences repository fields from the given scope. The
 * factory runs this right after construction, before getIssue or getUserInfo can read them.
 */
package ru.zenlelix.topcontrol.buissness.support

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository
import toothpick.MemberInjector
import toothpick.Scope

class `SupportInteractor$$MemberInjector` : MemberInjector<SupportInteractor> {
    override fun inject(target: SupportInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
        target.prefsRepository = scope.getInstance(PrefsRepository::class.java)
    }
}
