package ru.zenlelix.topcontrol.buissness.tests

import toothpick.MemberInjector
import toothpick.Scope

class `TestsInteractor$$MemberInjector` : MemberInjector<TestsInteractor> {

    /**
     * TestsInteractor declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: TestsInteractor, scope: Scope) = Unit
}
