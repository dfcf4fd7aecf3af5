/*
 * Injects FiltersViewModel with just the base lifecycle view model fields.
 */
package ru.zenlelix.topcontrol.ui.filters.viewmodels

import ru.zenlelix.topcontrol.ui.common.viewmodels.`BaseLifecycleViewModel$$MemberInjector`

class `FiltersViewModel$$MemberInjector` : `BaseLifecycleViewModel$$MemberInjector`<FiltersViewModel>()
