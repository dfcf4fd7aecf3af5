package ru.zenlelix.topcontrol.buissness.paper_template_login

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `PaperTemplateLoginInteractor$$Factory` : Factory<PaperTemplateLoginInteractor> {

    private val memberInjector: MemberInjector<PaperTemplateLoginInteractor> = `PaperTemplateLoginInteractor$$MemberInjector`()

    /**
     * No scope annotation: every call builds a new instance in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): PaperTemplateLoginInteractor {
        val instance = PaperTemplateLoginInteractor()
        memberInjector.inject(instance, getTargetScope(scope))
        return instance
    }
}
