/*
 * Injects TasksExecutedViewModel through the base view model's injector and adds nothing of its
 * own.
 */
package ru.zenlelix.topcontrol.ui.tasks_executed.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `TasksExecutedViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<TasksExecutedViewModel>()
