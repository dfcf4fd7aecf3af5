/*
 * Empty class with no state or methods, created through its no-argument Inject constructor.
 */
package ru.zenlelix.topcontrol.buissness.tasks_progress_list

import javax.inject.Inject

class TasksProgressListInteractor @Inject constructor()
