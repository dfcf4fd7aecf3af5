/*
 * A view model with nothing beyond the base class behaviour.
 */
package ru.zenlelix.topcontrol.ui.help.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class HelpViewModel : BaseLifecycleViewModel()
