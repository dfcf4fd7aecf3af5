package ru.zenlelix.topcontrol.buissness.tests

import toothpick.Factory
import toothpick.Scope

class `TestsInteractor$$Factory` : Factory<TestsInteractor> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, every request builds a new TestsInteractor.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * TestsInteractor has no dependencies, so nothing is read from the scope.
     */
    override fun createInstance(scope: Scope): TestsInteractor {
        return TestsInteractor()
    }
}
