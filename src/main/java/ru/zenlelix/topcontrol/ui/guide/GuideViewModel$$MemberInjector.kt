/*
 * Injects only the base view model fields, since GuideViewModel declares nothing of its own.
 */
package ru.zenlelix.topcontrol.ui.guide

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `GuideViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<GuideViewModel>()
