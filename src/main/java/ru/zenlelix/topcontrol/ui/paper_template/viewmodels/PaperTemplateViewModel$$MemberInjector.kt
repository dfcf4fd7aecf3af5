package ru.zenlelix.topcontrol.ui.paper_template.viewmodels

import ru.zenlelix.topcontrol.buissness.paper_template.PaperTemplateInteractor
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`
import toothpick.MemberInjector
import toothpick.Scope

class `PaperTemplateViewModel$$MemberInjector` : MemberInjector<PaperTemplateViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Base class fields first, then this view model's own.
     */
    override fun inject(target: PaperTemplateViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.interactor = scope.getInstance(PaperTemplateInteractor::class.java)
    }
}
