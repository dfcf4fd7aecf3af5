/*
 * Leaves both schedulers abstract and builds transformers on them. Upstream work subscribes on io
 * and results arrive on main, applied to a chain through compose.
 */
package ru.zenlelix.topcontrol.utils.rx.general

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

abstract class RxSchedulersAbs {

    abstract val mainThreadScheduler: Scheduler

    abstract val ioScheduler: Scheduler

    val ioToMainTransformerCompletable: CompletableTransformer
        get() = CompletableTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }

    /**
     * This is a function rather than a property, so each call site gets its own element type.
     */
    fun <T> ioToMainTransformerSingle(): SingleTransformer<T, T> =
        SingleTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }

    fun <T> ioToMainTransformerObservable(): ObservableTransformer<T, T> =
        ObservableTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }
}
