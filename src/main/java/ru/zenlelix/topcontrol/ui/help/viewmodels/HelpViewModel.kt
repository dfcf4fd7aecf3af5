package ru.zenlelix.topcontrol.ui.help.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * Registered in MemberInjectorRegistry. No members beyond those of BaseLifecycleViewModel yet.
 */
class HelpViewModel : BaseLifecycleViewModel()
