/*
 * A view model that adds nothing to its base class.
 */
package ru.zenlelix.topcontrol.ui.sier

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class SierViewModel : BaseLifecycleViewModel()
