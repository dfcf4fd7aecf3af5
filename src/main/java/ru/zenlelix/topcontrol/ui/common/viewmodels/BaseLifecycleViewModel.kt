/*
 * Wraps RxJava Observables, Singles, Flowables and Completables either as LiveData or as
 * subscriptions added to subscription, with a shared loading flag and shared error reporting. The
 * sub* helpers read the loading flag through isProgress() and drop new work while a load is
 * running. Failures are recorded to Crashlytics and posted to errorLiveData, which the screen
 * observes. Navigation calls reach the injected router only after isCanNavigateTo has asked
 * screenManager whether the screen is open. The injected fields must be set before any navigation
 * or subscription helper runs.
 */
package ru.zenlelix.topcontrol.ui.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.ui.navigation.GlobalRouter
import ru.zenlelix.topcontrol.ui.navigation.ScreenManager
import ru.terrakok.cicerone.NavigatorHolder

abstract class BaseLifecycleViewModel : BaseViewModel() {
    private val TAG = BaseLifecycleViewModel::class.java.simpleName

    /**
     * Each getter locks the view model instance. Reading a lateinit field before injection throws
     * instead of returning null.
     */
    @Inject
    @get:Synchronized
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    @get:Synchronized
    lateinit var router: GlobalRouter

    @Inject
    @get:Synchronized
    lateinit var screenManager: ScreenManager

    val loadingLiveData = LoadingLiveData()
    val errorLiveData = MutableLiveData<Throwable>()
    val showMessageDialogLiveData = MutableLiveData<Int>()

    override fun <T> Observable<T>.withDefaultLoadingHandle(): Observable<T> =
        withLoadingHandle(loadingLiveData)

    private fun Completable.withDefaultLoadingHandle(): Completable =
        withLoadingHandle(loadingLiveData)


    /**
     * postValue lets this run on background threads. If several errors are posted before the main
     * thread runs, observers get only the last one.
     */
    override fun <T> Observable<T>.defaultErrorHandle(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        errorLiveData.postValue(error)
    }

    /**
     * A null value, as before any load has started, counts as not loading.
     */
    override fun isProgress(): Boolean = loadingLiveData.value ?: false

    private fun Completable.defaultErrorHandle(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        errorLiveData.postValue(error)
    }

    open fun goBack() {
        router.exit()
    }

    open fun applyNestedNavigation(screen: String?) {
        screen?.let { router.goToNestedScreenFromInternalScreen(screen) }
    }


    /**
     * The error branch replaces the failed stream. It posts the error, clears loading and
     * continues with never(), so the LiveData keeps its last value and never completes. BUFFER
     * keeps every item until it is consumed.
     */
    fun <T> toLiveDataFun(observable: Observable<T>): LiveData<T> =
        LiveDataReactiveStreams.fromPublisher(
            observable
                .withDefaultLoadingHandle()
                .withDefaultShedulers()
                .onErrorResumeNext { t: Throwable ->
                    errorLiveData.postValue(t)
                    loadingLiveData.onEndLoad()
                    Observable.never()
                }
                .toFlowable(BackpressureStrategy.BUFFER)
        )

    /**
     * A Completable emits no items, so this LiveData never gets a value. An error is posted and
     * then turned into a plain completion.
     */
    fun toLiveDataFun(observable: Completable): LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(
            observable
                .withDefaultLoadingHandle()
                .withDefaultShedulers()
                .onErrorResumeNext { t: Throwable? ->
                    errorLiveData.postValue(t)
                    loadingLiveData.onEndLoad()


                    Completable.complete()
                }
                .toFlowable()
        )

    /**
     * Setting t and then null gives current observers t once, while an observer attached later
     * sees null instead of t again. setValue must be called on the main thread.
     */
    fun <T> MutableLiveData<T>.setValueNoHistory(t: T) {
        value = t
        value = null
    }

    /**
     * Не пускает, если уже грузится
     *
     */
    fun Completable.sub(function: () -> Unit) {
        // While a load is running the call is dropped and function never runs. For example, a
        // second tap during a request does nothing.
        if (isProgress()) return
        subscription.add(
            withDefaultLoadingHandle()
                .withDefaultShedulers()
                .subscribe(
                    {
                        function()
                    }, {
                        defaultErrorHandle(it)
                    }
                )
        )
    }
    /**
     * Не пускает, если уже грузится
     *
     */
    fun Completable.subNoLoading(function: () -> Unit) {
        if (isProgress()) return
        subscription.add(
            withDefaultShedulers()
                .subscribe(
                    {
                        function()
                    }, {
                        defaultErrorHandle(it)
                    }
                )
        )
    }


    /**
     * There is no isProgress guard here. The direct loading handle is applied after the
     * schedulers, which is the reverse of the order used in sub.
     */
    fun Completable.subWithDirectLoading(function: () -> Unit) {
        subscription.add(
            withDefaultShedulers()
                .withDirectLoadingHandle(loadingLiveData)
                .subscribe(
                    {
                        function()
                    }, {
                        defaultErrorHandle(it)
                    }
                )
        )
    }

    /**
     * Пускает в любом случае
     */
    fun Completable.subNoLoadingAndAlways(function: () -> Unit) {
        // There is no isProgress guard and no loading handle, so this runs even while another load
        // is shown.
        subscription.add(
            withDefaultShedulers()
                .subscribe(
                    {
                        function()
                    }, {
                        defaultErrorHandle(it)
                    }
                )
        )
    }

    fun Completable.sub(
        function: () -> Unit,
        errorFunction:  (Throwable) -> Unit = { defaultErrorHandle(it) },
        dontCareIfLoaded:Boolean = false

    ) {
        // Passing dontCareIfLoaded = true skips the guard. A custom errorFunction replaces the
        // default handling, so Crashlytics is not called unless the caller does it.
        if (isProgress() && dontCareIfLoaded==false) return
        subscription.add(
            withDefaultLoadingHandle()
                .withDefaultShedulers()
                .subscribe(
                    {
                        function()
                    }, {
                        errorFunction(it)
                    }
                )
        )
    }

    /**
     * Не пускает, если уже грузится и dontCareIfLoaded == false
     * @param errorFunction стандартное поведение для ошибок: Log в crashlytics
     */
    fun Completable.subNoLoading(
        function: () -> Unit,
        errorFunction: (Throwable) -> Unit = { defaultErrorHandle(it) },
        dontCareIfLoaded:Boolean = false
    ) {
        if (isProgress() && dontCareIfLoaded==false) return
        subscription.add(
            withDefaultShedulers()
                .subscribe(
                    {
                        function()
                    }, {
                        errorFunction(it)
                    }
                )
        )
    }

    /**
     * There is no isProgress guard. The error goes through this@subAlways because the Observable
     * variant of defaultErrorHandle is an extension on Observable.
     */
    private fun <T> Observable<T>.subAlways(function: (input: T) -> Unit) {
        subscription.add(
            withDefaultLoadingHandle()
                .withDefaultShedulers()
                .subscribe(
                    {
                        function(it)
                    }, {
                        this@subAlways.defaultErrorHandle(it)
                    }
                )
        )
    }

    fun <T> Single<T>.subAlways(function: (input: T) -> Unit) {
        toObservable().subAlways(function)
    }

    fun <T> Observable<T>.toLiveData(): LiveData<T> = toLiveDataFun(this)
    fun <T> Single<T>.toLiveData(): LiveData<T> = toLiveDataFun(this.toObservable())
    fun <T> Flowable<T>.toLiveData(): LiveData<T> = toLiveDataFun(this.toObservable())

    /**
     * The caller picks T, but the Completable emits nothing, so the LiveData never gets a value.
     * Errors still reach errorLiveData through toLiveDataFun.
     */
    fun <T> Completable.toLiveData(): LiveData<T> =
        toLiveDataFun(this.toObservable<T>())

    /**
     * Unlike the other navigation helpers, this one logs nothing.
     */
    protected fun navigateTo(screen: String) {
        if (isCanNavigateTo(screen)) {
            router.navigateTo(screen)
        }
    }

    protected fun navigateTo(screen: String, data: Any) {
        if (isCanNavigateTo(screen)) {
            Logger.d(TAG, " navigate to " + screen)
            router.navigateTo(screen, data)
        }
    }


    protected fun replaceScreen(screen: String) {
        if (isCanNavigateTo(screen)) {
            Logger.d(TAG, " navigate to " + screen)
            router.replaceScreen(screen)
        }
    }

    protected fun replaceScreen(screen: String, data: Any) {
        if (isCanNavigateTo(screen)) {
            Logger.d(TAG, " replaceScreen to " + screen)
            router.replaceScreen(screen, data)
        }
    }


    protected fun newRootScreen(screen: String) {
        // "MAIN" skips the access check, so it can always become the root, with no access error.
        if(screen=="MAIN" || isCanNavigateTo(screen)) {
            router.newRootScreen(screen)
        }
    }

    /**
     * Either screenManager check is enough to allow navigation. When both fail, an access-denied
     * error is posted to errorLiveData and false is returned, so the calling helper skips the
     * router.
     */
    private fun isCanNavigateTo(screen: String): Boolean {
            if(screenManager.isScreenAvailable(screen) || screenManager.isScreenAllAndAvailable(screen)){

                return true
            }else{

                errorLiveData.postValue(Throwable("Вам закрыт доступ на данный экран"))
                return false
            }

    }


}
