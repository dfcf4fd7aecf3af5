/*
 * Replaces the list's contents, copying items first so that passing this same list survives
 * clear().
 */
package ru.zenlelix.topcontrol.utils

import androidx.databinding.ObservableList

fun <T> ObservableList<T>.update(items: List<T>) {
    val newItems = items.toList()
    clear()
    addAll(newItems)
}
