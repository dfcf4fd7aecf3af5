/*
 * A view model with nothing beyond the base class behaviour.
 */
package ru.zenlelix.topcontrol.ui.guide

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class GuideViewModel : BaseLifecycleViewModel()
