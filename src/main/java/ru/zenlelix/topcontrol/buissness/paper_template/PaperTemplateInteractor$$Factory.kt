/*
 * Builds PaperTemplateInteractor by its no-argument constructor and then its member injector. The
 * target scope is the caller's, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.paper_template

import toothpick.Factory
import toothpick.Scope

class `PaperTemplateInteractor$$Factory` : Factory<PaperTemplateInteractor> {

    override fun createInstance(scope: Scope) = PaperTemplateInteractor().also { `PaperTemplateInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
