package ru.zenlelix.topcontrol.ui.common.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Base of the view models. Its fields (and the subclasses' @Inject fields) are filled by
 * onBindView, in a scope of the view model's own under the application scope, where the
 * subclass's getModule() is installed.
 */
abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    /**
     * Subscriptions of the view model, disposed when it is cleared.
     */
    val subscription = CompositeDisposable()

    private var scope: Scope? = null

    /**
     * The bindings of this view model's scope. By default none: everything comes from the
     * application scope.
     */
    open fun getModule(): Module = Module()

    /**
     * Called each time a view binds this view model; only the first call opens the scope and
     * injects, so a view model shared by several views is injected once.
     */
    fun onBindView(app: Application) {
        if (scope != null) return
        val viewModelScope = Toothpick.openScopes(app, this)
        viewModelScope.installModules(getModule())
        scope = viewModelScope
        Toothpick.inject(this, viewModelScope)
    }

    override fun onCleared() {
        subscription.dispose()
        if (scope != null) {
            Toothpick.closeScope(this)
            scope = null
        }
        super.onCleared()
    }

    /**
     * Whether a load of this view model is running.
     */
    open fun isProgress(): Boolean = false

    /**
     * The loading handle of this view model; by default the stream shows no loading.
     */
    open fun <T> Observable<T>.withDefaultLoadingHandle(): Observable<T> = this

    /**
     * What this view model does with an error of the stream; by default it is logged.
     */
    open fun <T> Observable<T>.defaultErrorHandle(error: Throwable) {
        Logger.e(error)
    }

    /**
     * The loading is on from the subscription until the stream ends, fails or is disposed.
     */
    fun <T> Observable<T>.withLoadingHandle(loadingLiveData: LoadingLiveData): Observable<T> =
        doOnSubscribe { loadingLiveData.onStartLoad() }
            .doFinally { loadingLiveData.onEndLoad() }

    fun Completable.withLoadingHandle(loadingLiveData: LoadingLiveData): Completable =
        doOnSubscribe { loadingLiveData.onStartLoad() }
            .doFinally { loadingLiveData.onEndLoad() }

    /**
     * As withLoadingHandle, but placed after withDefaultShedulers: the loading follows the
     * stream as it reaches the main thread.
     */
    fun Completable.withDirectLoadingHandle(loadingLiveData: LoadingLiveData): Completable =
        doOnSubscribe { loadingLiveData.onStartLoad() }
            .doFinally { loadingLiveData.onEndLoad() }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    fun <T> Observable<T>.withDefaultShedulers(): Observable<T> =
        compose(rxSchedulers.ioToMainTransformerObservable<T>())

    fun Completable.withDefaultShedulers(): Completable =
        compose(rxSchedulers.ioToMainTransformerCompletable)

    /**
     * Runs func with the value, on the main thread, with this view model's loading and error
     * handling. It runs even while another load is in progress (view models load several things
     * at once with it).
     */
    fun <T> sub(source: Single<T>, func: (T) -> Unit) {
        val observable = source.toObservable()
        subscription.add(
            observable
                .withDefaultLoadingHandle()
                .withDefaultShedulers()
                .subscribe(
                    {
                        func(it)
                    }, {
                        observable.defaultErrorHandle(it)
                    }
                )
        )
    }
}
