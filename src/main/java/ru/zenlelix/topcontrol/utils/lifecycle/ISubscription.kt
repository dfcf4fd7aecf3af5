package ru.zenlelix.topcontrol.utils.lifecycle

/**
 * Start/stop contract, driven on resume and pause by AutoClearedValueWithSubscription.
 */
interface ISubscription {

    fun subscribe()

    fun unsubscribe()

}
