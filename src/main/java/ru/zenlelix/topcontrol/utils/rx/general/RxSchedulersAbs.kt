package ru.zenlelix.topcontrol.utils.rx.general

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

/**
 * Schedulers the app works on. The transformers move the work to the io scheduler and deliver the
 * results on the main thread; an implementation only chooses the two schedulers (tests can give
 * both as trampoline).
 */
abstract class RxSchedulersAbs {

    abstract val mainThreadScheduler: Scheduler

    abstract val ioScheduler: Scheduler

    /**
     * Read through a getter, so the schedulers of the implementation are taken at each use.
     */
    val ioToMainTransformerCompletable: CompletableTransformer
        get() = CompletableTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }

    fun <T> ioToMainTransformerSingle(): SingleTransformer<T, T> =
        SingleTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }

    fun <T> ioToMainTransformerObservable(): ObservableTransformer<T, T> =
        ObservableTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }

    fun <T> ioToMainTransformerFlowable(): FlowableTransformer<T, T> =
        FlowableTransformer {
            it.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
        }
}
