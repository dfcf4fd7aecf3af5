package ru.zenlelix.topcontrol.data.repositories.task_progress

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TaskProgressRepository @Inject constructor()
