/*
 * A view model that adds nothing to BaseLifecycleViewModel's behaviour.
 */
package ru.zenlelix.topcontrol.ui.tests.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class TestsViewModel : BaseLifecycleViewModel()
