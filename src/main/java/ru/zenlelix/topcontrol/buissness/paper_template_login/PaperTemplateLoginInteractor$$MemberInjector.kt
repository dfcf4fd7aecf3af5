/*
 * Sets PaperTemplateLoginInteractor's apiRepository field from the scope; the factory runs this
 * right after construction.
 */
package ru.zenlelix.topcontrol.buissness.paper_template_login

import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import toothpick.MemberInjector
import toothpick.Scope

class `PaperTemplateLoginInteractor$$MemberInjector` : MemberInjector<PaperTemplateLoginInteractor> {
    override fun inject(target: PaperTemplateLoginInteractor, scope: Scope) {
        target.apiRepository = scope.getInstance(ApiRepository::class.java)
    }
}
