/*
 * Injects TasksExecutedRootViewModel through the base view model's injector and adds nothing of
 * its own.
 */
package ru.zenlelix.topcontrol.ui.tasks_executed_root.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `TasksExecutedRootViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<TasksExecutedRootViewModel>()
