/*
 * Binds the schedulers to Android's main thread and RxJava's io pool. The getters re-read them on
 * each access, so plugin handlers such as ServerTest's trampoline take effect.
 */
package ru.zenlelix.topcontrol.utils.rx.general

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RxSchedulers @Inject constructor() : RxSchedulersAbs() {

    override val mainThreadScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override val ioScheduler: Scheduler
        get() = Schedulers.io()
}
