/*
 * Injects WebViewViewModel through the base view model's injector and adds nothing.
 */
package ru.zenlelix.topcontrol.ui.web_view.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `WebViewViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<WebViewViewModel>()
