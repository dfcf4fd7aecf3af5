package ru.zenlelix.topcontrol.ui.common.viewmodels

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

/** Its list fragment shows items; pull-to-refresh calls refresh. */
abstract class BaseListViewModel<Item> : BaseLifecycleViewModel() {

    val items: ObservableList<Item> = ObservableArrayList()

    abstract fun refresh()
}
