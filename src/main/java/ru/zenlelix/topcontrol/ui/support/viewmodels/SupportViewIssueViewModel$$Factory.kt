/*
 * Builds SupportViewIssueViewModel for Toothpick: createInstance calls the no-argument
 * constructor, then has the member injector set its @Inject fields from the given scope.
 */
package ru.zenlelix.topcontrol.ui.support.viewmodels

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SupportViewIssueViewModel$$Factory` : Factory<SupportViewIssueViewModel> {
    private var memberInjector: MemberInjector<SupportViewIssueViewModel> =
        `SupportViewIssueViewModel$$MemberInjector`()

    override fun createInstance(scope: Scope): SupportViewIssueViewModel {
        val targetScope = getTargetScope(scope)
        val model = SupportViewIssueViewModel()
        memberInjector.inject(model, targetScope)
        return model
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so the created view model is not kept as a singleton in any scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
