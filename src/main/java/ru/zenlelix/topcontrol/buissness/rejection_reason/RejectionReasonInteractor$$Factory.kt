/*
 * Builds RejectionReasonInteractor by its no-argument constructor and then its member injector.
 * The target scope is the caller's, with no scope or singleton annotation.
 */
package ru.zenlelix.topcontrol.buissness.rejection_reason

import toothpick.Factory
import toothpick.Scope

class `RejectionReasonInteractor$$Factory` : Factory<RejectionReasonInteractor> {

    override fun createInstance(scope: Scope) = RejectionReasonInteractor().also { `RejectionReasonInteractor$$MemberInjector`().inject(it, scope) }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
