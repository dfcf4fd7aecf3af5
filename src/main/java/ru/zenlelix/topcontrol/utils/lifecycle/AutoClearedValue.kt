/*
 * Lifecycle-bound property delegate. Setting a value registers the delegate on the owner's
 * lifecycle, and ON_DESTROY nulls the value, after which reads throw. Subclasses reach the value
 * through originalValue.
 */
package ru.zenlelix.topcontrol.utils.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class AutoClearedValue<T : Any> : ReadWriteProperty<LifecycleOwner, T>, LifecycleObserver {

    protected var originalValue: T? = null

    /**
     * Gets the current value.
     */
    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        // Throws when read before the first set or after the lifecycle has been destroyed.
        return originalValue
            ?: throw IllegalStateException("Trying to call an auto-cleared value outside of the view lifecycle.")
    }

    /**
     * Sets the value.
     */
    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        // Removing before adding keeps repeated sets from registering twice. It also moves the
        // observer onto the current lifecycle, for example a fragment's new view.
        getLifeCycle(thisRef).removeObserver(this)
        originalValue = value
        getLifeCycle(thisRef).addObserver(this)
    }

    /**
     * Observes the lifecycle and clears the value when it's destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        originalValue = null
    }

    private fun getLifeCycle(thisRef: LifecycleOwner): Lifecycle {
        if (thisRef is Fragment) {
            // Fragments bind to their view lifecycle, so the value clears when the view is
            // destroyed. Setting it while no view exists would fail.
            return thisRef.viewLifecycleOwner.lifecycle
        } else {
            return thisRef.lifecycle
        }
    }

}
