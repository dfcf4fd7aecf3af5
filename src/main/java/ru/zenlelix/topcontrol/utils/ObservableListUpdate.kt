package ru.zenlelix.topcontrol.utils

import androidx.databinding.ObservableList

/**
 * Replaces the contents of the list with items. The items are copied first, so passing the list
 * itself keeps its contents.
 */
fun <T> ObservableList<T>.update(items: List<T>) {
    val newItems = items.toList()
    clear()
    addAll(newItems)
}
