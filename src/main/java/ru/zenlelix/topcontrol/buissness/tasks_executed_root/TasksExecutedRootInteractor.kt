/*
 * Empty class with no state or methods, created through its no-argument Inject constructor.
 */
package ru.zenlelix.topcontrol.buissness.tasks_executed_root

import javax.inject.Inject

class TasksExecutedRootInteractor @Inject constructor()
