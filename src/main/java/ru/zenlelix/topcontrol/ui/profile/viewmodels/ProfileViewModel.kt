/*
 * A view model that declares nothing beyond its base class.
 */
package ru.zenlelix.topcontrol.ui.profile.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class ProfileViewModel : BaseLifecycleViewModel()
