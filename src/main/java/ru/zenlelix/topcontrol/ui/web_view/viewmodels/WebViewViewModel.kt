/*
 * A view model that adds nothing to BaseLifecycleViewModel's behaviour.
 */
package ru.zenlelix.topcontrol.ui.web_view.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

class WebViewViewModel : BaseLifecycleViewModel()
