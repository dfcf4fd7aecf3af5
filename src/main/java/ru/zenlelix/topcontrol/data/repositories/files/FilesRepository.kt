package ru.zenlelix.topcontrol.data.repositories.files

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class FilesRepository @Inject constructor()
