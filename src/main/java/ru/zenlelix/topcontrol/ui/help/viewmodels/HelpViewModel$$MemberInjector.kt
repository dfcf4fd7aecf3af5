/*
 * Injects only the base view model fields, since HelpViewModel declares nothing of its own.
 */
package ru.zenlelix.topcontrol.ui.help.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `HelpViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<HelpViewModel>()
