package ru.zenlelix.topcontrol.ui.web_view.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

import toothpick.MemberInjector
import toothpick.Scope

class `WebViewViewModel$$MemberInjector` : MemberInjector<WebViewViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Only the base class declares @Inject fields, so injecting them is all there is to do.
     */
    override fun inject(target: WebViewViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
    }
}
