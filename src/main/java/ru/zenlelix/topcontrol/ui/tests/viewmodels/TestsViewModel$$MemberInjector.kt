/*
 * Injects TestsViewModel through the base view model's injector and adds nothing.
 */
package ru.zenlelix.topcontrol.ui.tests.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `TestsViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<TestsViewModel>()
