/*
 * A view model that adds nothing to BaseLifecycleViewModel's behaviour.
 */
package ru.zenlelix.topcontrol.ui.tasks_executed_root.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class TasksExecutedRootViewModel : BaseLifecycleViewModel()
