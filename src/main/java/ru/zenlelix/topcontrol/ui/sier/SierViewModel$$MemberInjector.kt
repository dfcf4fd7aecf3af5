/*
 * Injects only the base members; SierViewModel has no own fields.
 */
package ru.zenlelix.topcontrol.ui.sier

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `SierViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<SierViewModel>()
