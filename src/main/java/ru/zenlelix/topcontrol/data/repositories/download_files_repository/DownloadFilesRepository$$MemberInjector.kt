/*
 * Toothpick member injector for DownloadFilesRepository whose inject does nothing, so no fields
 * are set through it.
 */
package ru.zenlelix.topcontrol.data.repositories.download_files_repository

import toothpick.MemberInjector
import toothpick.Scope

class `DownloadFilesRepository$$MemberInjector` : MemberInjector<DownloadFilesRepository> {
    override fun inject(target: DownloadFilesRepository, scope: Scope) = Unit
}
