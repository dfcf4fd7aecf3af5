/*
 * Sets BaseViewModel.rxSchedulers from the scope, where ApplicationModule binds RxSchedulersAbs to
 * RxSchedulers as a scope singleton.
 */
package ru.zenlelix.topcontrol.ui.common.viewmodels

import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs
import toothpick.MemberInjector
import toothpick.Scope

class `BaseViewModel$$MemberInjector` : MemberInjector<BaseViewModel> {
    override fun inject(target: BaseViewModel, scope: Scope) {
        target.rxSchedulers = scope.getInstance(RxSchedulersAbs::class.java)
    }
}
