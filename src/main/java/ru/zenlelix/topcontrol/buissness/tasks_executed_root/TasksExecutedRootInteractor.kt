package ru.zenlelix.topcontrol.buissness.tasks_executed_root

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TasksExecutedRootInteractor @Inject constructor()
