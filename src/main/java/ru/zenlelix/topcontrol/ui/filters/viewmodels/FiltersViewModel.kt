/*
 * A view model that adds nothing to BaseLifecycleViewModel.
 */
package ru.zenlelix.topcontrol.ui.filters.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class FiltersViewModel : BaseLifecycleViewModel()
