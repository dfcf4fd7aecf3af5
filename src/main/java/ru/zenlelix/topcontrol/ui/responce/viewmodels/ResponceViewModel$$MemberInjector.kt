/*
 * Injects only the base class's members into ResponceViewModel.
 */
package ru.zenlelix.topcontrol.ui.responce.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `ResponceViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<ResponceViewModel>()
