package ru.zenlelix.topcontrol.ui.common.viewmodels

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

/**
 * A view model that shows a list: the list fragment shows items, and its pull-to-refresh calls
 * refresh.
 */
abstract class BaseListViewModel<Item> : BaseLifecycleViewModel() {

    val items: ObservableList<Item> = ObservableArrayList()

    /**
     * Loads the items again.
     */
    abstract fun refresh()
}
