package ru.zenlelix.topcontrol.data.repositories.download_files_repository

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class DownloadFilesRepository @Inject constructor()
