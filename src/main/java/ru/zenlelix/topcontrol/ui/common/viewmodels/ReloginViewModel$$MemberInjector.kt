/*
 * Injects ReloginViewModel with just the base lifecycle view model fields.
 */
package ru.zenlelix.topcontrol.ui.common.viewmodels

class `ReloginViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<ReloginViewModel>()
