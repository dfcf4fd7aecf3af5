/*
 * Contract for a type that can report whether it is valid and convert itself into a T.
 */
package ru.zenlelix.topcontrol.data.common

interface Parseble<T> {
    fun isValid(): Boolean
    fun parse(): T
}
