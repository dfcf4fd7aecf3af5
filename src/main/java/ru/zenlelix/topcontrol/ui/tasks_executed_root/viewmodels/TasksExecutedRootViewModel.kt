package ru.zenlelix.topcontrol.ui.tasks_executed_root.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * Registered in MemberInjectorRegistry. No members beyond those of BaseLifecycleViewModel yet.
 */
class TasksExecutedRootViewModel : BaseLifecycleViewModel()
