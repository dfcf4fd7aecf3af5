package ru.zenlelix.topcontrol.data.common

/**
 * A server response that can check itself and turn into the app's model [T].
 */
interface Parseble<T> {
    fun isValid(): Boolean
    fun parse(): T
}
