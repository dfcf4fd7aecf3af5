/*
 * Base of the app's view models, managing a Toothpick scope per view model and a bag of Rx
 * subscriptions. onBindView opens the scope under the application's and injects fields; onCleared
 * disposes every subscription and closes that scope. The extension helpers route streams through
 * rxSchedulers' transformers and into a LoadingLiveData counter. sub subscribes a Single through
 * the default hooks and keeps the disposable for onCleared.
 */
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

/** onBindView injects the view model in a scope of its own, with getModule() installed. */
abstract class BaseViewModel : ViewModel() {

    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    val subscription = CompositeDisposable()

    private var scope: Scope? = null

    open fun getModule(): Module = Module()

    // Only the first call injects, so a view model shared by several views is injected once.
    fun onBindView(app: Application) {
        if (scope != null) return
        // openScopes returns the child scope named by this view model, under the app scope, so
        // lookups it cannot satisfy go on to the application's bindings.
        val viewModelScope = Toothpick.openScopes(app, this)
        viewModelScope.installModules(getModule())
        scope = viewModelScope
        Toothpick.inject(this, viewModelScope)
    }

    override fun onCleared() {
        // Disposed first, so pending streams stop delivering before the scope closes.
        subscription.dispose()
        if (scope != null) {
            Toothpick.closeScope(this)
            scope = null
        }
        super.onCleared()
    }

    open fun isProgress(): Boolean = false

    /**
     * Identity by default; subclasses may override it to attach their own loading handling, which
     * sub then picks up.
     */
    open fun <T> Observable<T>.withDefaultLoadingHandle(): Observable<T> = this

    open fun <T> Observable<T>.defaultErrorHandle(error: Throwable) {
        Logger.e(error)
    }

    /**
     * doFinally runs on complete, error or dispose, so each subscription ends its start exactly
     * once. Two overlapping streams keep loading true until both have ended.
     */
    fun <T> Observable<T>.withLoadingHandle(loadingLiveData: LoadingLiveData): Observable<T> =
        doOnSubscribe { loadingLiveData.onStartLoad() }
            .doFinally { loadingLiveData.onEndLoad() }

    fun Completable.withLoadingHandle(loadingLiveData: LoadingLiveData): Completable =
        doOnSubscribe { loadingLiveData.onStartLoad() }
            .doFinally { loadingLiveData.onEndLoad() }

    // Placed after withDefaultShedulers: the loading follows the stream on the main thread.
    fun Completable.withDirectLoadingHandle(loadingLiveData: LoadingLiveData): Completable =
        withLoadingHandle(loadingLiveData)

    fun <T> Observable<T>.withDefaultShedulers(): Observable<T> =
        compose(rxSchedulers.ioToMainTransformerObservable<T>())

    fun Completable.withDefaultShedulers(): Completable =
        compose(rxSchedulers.ioToMainTransformerCompletable)

    // Runs even while another load is in progress.
    fun <T> sub(source: Single<T>, func: (T) -> Unit) {
        // Converted so the Observable-based hooks apply.
        val observable = source.toObservable()
        subscription.add(
            observable
                .withDefaultLoadingHandle()
                .withDefaultShedulers()
                .subscribe(
                    {
                        func(it)
                    }, {
                        // By default the error is only logged, through Logger.e.
                        observable.defaultErrorHandle(it)
                    }
                )
        )
    }
}
