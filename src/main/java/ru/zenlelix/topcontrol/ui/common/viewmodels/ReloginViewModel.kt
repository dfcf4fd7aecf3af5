/*
 * A view model that adds nothing to BaseLifecycleViewModel.
 */
package ru.zenlelix.topcontrol.ui.common.viewmodels

class ReloginViewModel : BaseLifecycleViewModel()
