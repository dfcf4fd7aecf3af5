package ru.zenlelix.topcontrol.buissness.rejection_reason

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `RejectionReasonInteractor$$Factory` : Factory<RejectionReasonInteractor> {
    private val memberInjector: MemberInjector<RejectionReasonInteractor> = `RejectionReasonInteractor$$MemberInjector`()

    override fun getTargetScope(scope: Scope) =
            scope

    override fun hasProvidesSingletonInScopeAnnotation() =
            false

    override fun hasScopeAnnotation() =
            false

    override fun createInstance(scope: Scope): RejectionReasonInteractor {
        val rejectionReasonInteractor = RejectionReasonInteractor()
        memberInjector.inject(rejectionReasonInteractor, getTargetScope(scope))
        return rejectionReasonInteractor
    }
}
