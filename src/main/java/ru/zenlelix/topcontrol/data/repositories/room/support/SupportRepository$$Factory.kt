package ru.zenlelix.topcontrol.data.repositories.room.support

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SupportRepository$$Factory` : Factory<SupportRepository> {

    private val memberInjector: MemberInjector<SupportRepository> = `SupportRepository$$MemberInjector`()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): SupportRepository {
        val supportRepository = SupportRepository()
        memberInjector.inject(supportRepository, getTargetScope(scope))
        return supportRepository
    }
}
