package ru.zenlelix.topcontrol.data.repositories.audio

import toothpick.MemberInjector
import toothpick.Scope

class `AudioRepository$$MemberInjector` : MemberInjector<AudioRepository> {

    /**
     * AudioRepository declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: AudioRepository, scope: Scope) = Unit
}
