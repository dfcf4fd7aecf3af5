package ru.zenlelix.topcontrol.ui.common.loading

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger

/**
 * True while at least one load is running. Each onStartLoad is matched by one onEndLoad; an
 * extra onEndLoad does not count below zero.
 */
class LoadingLiveData : MutableLiveData<Boolean>() {

    private val loadsCount = AtomicInteger(0)

    /**
     * Callable from any thread: off the main thread the value is posted.
     */
    fun onStartLoad() {
        loadsCount.incrementAndGet()
        update(true)
    }

    fun onEndLoad() {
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
