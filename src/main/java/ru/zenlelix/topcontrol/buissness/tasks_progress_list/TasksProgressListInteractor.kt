package ru.zenlelix.topcontrol.buissness.tasks_progress_list

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TasksProgressListInteractor @Inject constructor()
