package ru.zenlelix.topcontrol.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * The held subscription is active only between ON_RESUME and ON_PAUSE, and the value is cleared on
 * destroy.
 */
class AutoClearedValueWithSubscription<T : ISubscription> : AutoClearedValue<T>() {

    /**
     * Observes the lifecycle and subscribe when ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        originalValue?.subscribe()
    }

    /**
     * Observes the lifecycle and unsubscribe when ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        originalValue?.unsubscribe()
    }

}
