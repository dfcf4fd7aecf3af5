package ru.zenlelix.topcontrol.data.repositories.files

import toothpick.MemberInjector
import toothpick.Scope

class `FilesRepository$$MemberInjector` : MemberInjector<FilesRepository> {

    /**
     * FilesRepository declares no @Inject fields, so there is nothing to set.
     */
    override fun inject(target: FilesRepository, scope: Scope) = Unit
}
