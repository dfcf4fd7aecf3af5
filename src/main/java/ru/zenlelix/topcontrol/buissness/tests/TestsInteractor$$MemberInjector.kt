/*
 * Toothpick member injector for TestsInteractor; inject returns Unit and sets nothing.
 */
package ru.zenlelix.topcontrol.buissness.tests

import toothpick.MemberInjector
import toothpick.Scope

class `TestsInteractor$$MemberInjector` : MemberInjector<TestsInteractor> {
    override fun inject(target: TestsInteractor, scope: Scope) = Unit
}
