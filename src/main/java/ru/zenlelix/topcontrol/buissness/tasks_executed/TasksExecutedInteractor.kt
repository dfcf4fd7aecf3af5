package ru.zenlelix.topcontrol.buissness.tasks_executed

import javax.inject.Inject

/**
 * Registered in MemberInjectorRegistry; created by Toothpick through its factory. No members yet.
 */
class TasksExecutedInteractor @Inject constructor()
