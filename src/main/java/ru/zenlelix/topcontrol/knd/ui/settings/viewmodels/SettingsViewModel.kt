package ru.zenlelix.topcontrol.knd.ui.settings.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * Registered in MemberInjectorRegistry. No members beyond those of BaseLifecycleViewModel yet.
 */
class SettingsViewModel : BaseLifecycleViewModel()
