/*
 * Toothpick member injector for AudioRepository whose inject does nothing, since the class has no
 * fields.
 */
package ru.zenlelix.topcontrol.data.repositories.audio

import toothpick.MemberInjector
import toothpick.Scope

class `AudioRepository$$MemberInjector` : MemberInjector<AudioRepository> {
    override fun inject(target: AudioRepository, scope: Scope) = Unit
}
