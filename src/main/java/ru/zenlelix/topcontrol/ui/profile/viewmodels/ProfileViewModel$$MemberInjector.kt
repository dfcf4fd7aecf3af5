/*
 * Injects just the base class's members; ProfileViewModel has none of its own.
 */
package ru.zenlelix.topcontrol.ui.profile.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `ProfileViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<ProfileViewModel>()
