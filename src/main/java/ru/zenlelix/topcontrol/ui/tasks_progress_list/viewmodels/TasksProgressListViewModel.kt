package ru.zenlelix.topcontrol.ui.tasks_progress_list.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * Registered in MemberInjectorRegistry. No members beyond those of BaseLifecycleViewModel yet.
 */
class TasksProgressListViewModel : BaseLifecycleViewModel()
