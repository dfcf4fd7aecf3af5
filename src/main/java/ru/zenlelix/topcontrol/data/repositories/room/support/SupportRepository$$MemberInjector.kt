package ru.zenlelix.topcontrol.data.repositories.room.support

import toothpick.MemberInjector
import toothpick.Scope

class `SupportRepository$$MemberInjector` : MemberInjector<SupportRepository> {

    /**
     * SupportRepository has no injected fields.
     */
    override fun inject(target: SupportRepository, scope: Scope) = Unit
}
