package ru.zenlelix.topcontrol.ui.esia.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

import toothpick.MemberInjector
import toothpick.Scope

class `EsiaViewModel$$MemberInjector` : MemberInjector<EsiaViewModel> {

    private val superMemberInjector: MemberInjector<BaseLifecycleViewModel> =
        `BaseLifecycleViewModel$$MemberInjector`()

    /**
     * Only the base class declares @Inject fields, so injecting them is all there is to do.
     */
    override fun inject(target: EsiaViewModel, scope: Scope) {
        superMemberInjector.inject(target, scope)
    }
}
