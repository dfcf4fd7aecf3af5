/*
 * Injects SettingsViewModel through the base lifecycle injector alone, as it has no fields of its
 * own.
 */
package ru.zenlelix.topcontrol.knd.ui.settings.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `SettingsViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<SettingsViewModel>()
