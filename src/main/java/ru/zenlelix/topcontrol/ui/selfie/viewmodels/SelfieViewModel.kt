/*
 * A view model declaring nothing beyond its base class.
 */
package ru.zenlelix.topcontrol.ui.selfie.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class SelfieViewModel : BaseLifecycleViewModel()
