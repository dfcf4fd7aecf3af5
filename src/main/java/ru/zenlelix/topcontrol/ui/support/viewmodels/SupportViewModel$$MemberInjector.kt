/*
 * Member injector for SupportViewModel; it adds nothing beyond the base view model injector.
 */
package ru.zenlelix.topcontrol.ui.support.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `SupportViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<SupportViewModel>()
