/*
 * A view model that adds nothing to BaseLifecycleViewModel.
 */
package ru.zenlelix.topcontrol.knd.ui.settings.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class SettingsViewModel : BaseLifecycleViewModel()
