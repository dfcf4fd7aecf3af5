/*
 * Fills a PaperTemplateViewModel from a Toothpick scope: the base injector sets the inherited
 * members first, then the interactor is taken from the scope.
 */
package ru.zenlelix.topcontrol.ui.paper_template.viewmodels

import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.Scope

class `PaperTemplateViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<PaperTemplateViewModel>() {
    override fun inject(target: PaperTemplateViewModel, scope: Scope) {
        super.inject(target, scope)
        target.interactor = scope.getInstance(PaperTemplateInteractor::class.java)
    }
}
