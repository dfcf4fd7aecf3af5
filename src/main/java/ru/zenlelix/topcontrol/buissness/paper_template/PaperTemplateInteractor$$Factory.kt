package ru.zenlelix.topcontrol.buissness.paper_template

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `PaperTemplateInteractor$$Factory` : Factory<PaperTemplateInteractor> {

    private val memberInjector: MemberInjector<PaperTemplateInteractor> = `PaperTemplateInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): PaperTemplateInteractor {
        val instance = PaperTemplateInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}
