/*
 * Builds PaperTemplateLoginInteractor by its no-argument constructor and then its member injector.
 * The target scope is the one passed in, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.paper_template_login

import toothpick.Factory
import toothpick.Scope

class `PaperTemplateLoginInteractor$$Factory` : Factory<PaperTemplateLoginInteractor> {

    override fun createInstance(scope: Scope) = PaperTemplateLoginInteractor().also { `PaperTemplateLoginInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
