/*
 * Toothpick member injector for FilesRepository whose inject does nothing, since the class has no
 * fields.
 */
package ru.zenlelix.topcontrol.data.repositories.files

import toothpick.MemberInjector
import toothpick.Scope

class `FilesRepository$$MemberInjector` : MemberInjector<FilesRepository> {
    override fun inject(target: FilesRepository, scope: Scope) = Unit
}
