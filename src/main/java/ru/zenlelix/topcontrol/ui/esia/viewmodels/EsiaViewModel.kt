/*
 * A view model that adds nothing to BaseLifecycleViewModel.
 */
package ru.zenlelix.topcontrol.ui.esia.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class EsiaViewModel : BaseLifecycleViewModel()
