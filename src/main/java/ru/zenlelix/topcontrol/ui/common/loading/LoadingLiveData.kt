/*
 * Counts running loads: onStartLoad raises the count and emits true, and onEndLoad lowers it and
 * emits false when it reaches zero.
 */
package ru.zenlelix.topcontrol.ui.common.loading

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger

/** True while at least one load is running; callable from any thread. */
class LoadingLiveData : MutableLiveData<Boolean>() {

    private val loadsCount = AtomicInteger(0)

    fun onStartLoad() {
        loadsCount.incrementAndGet()
        update(true)
    }

    fun onEndLoad() {
        // Floors at zero: an unmatched onEndLoad leaves the count at 0 and emits false again.
        val count = loadsCount.updateAndGet { if (it > 0) it - 1 else 0 }
        if (count == 0) {
            update(false)
        }
    }

    private fun update(isLoading: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = isLoading
        } else {
            postValue(isLoading)
        }
    }
}
