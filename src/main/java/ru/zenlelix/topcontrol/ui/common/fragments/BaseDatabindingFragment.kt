/*
 * Base fragment that inflates a data-binding layout, gets an activity-scoped view model whose
 * class is read from the subclass's generic type, and wires the two together. In onCreateView the
 * binding is inflated first. The view model is then bound, and its loading, message and error
 * LiveData are observed. After that setupUi and setupBinding run, so both hooks can use binding
 * and viewModel. The navigator from getNavigator is attached to the view model's holder only while
 * the fragment is resumed. The sub and subNoHistory extensions turn Rx sources into LiveData
 * through the view model and then observe them.
 */
package ru.zenlelix.topcontrol.ui.common.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.FileNotFoundException
import java.lang.reflect.ParameterizedType
import java.util.ConcurrentModificationException
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.zenlelix.topcontrol.utils.ui.KeyboardUtils
import ru.terrakok.cicerone.Navigator

abstract class BaseDatabindingFragment<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> : Fragment() {

    /**
     * Holds the base class's simple name for every subclass; the subclass's own name appears only
     * in the opening log line of setupBinding.
     */
    val TAG = BaseDatabindingFragment::class.java.simpleName

    /**
     * Assigned in onCreateView; reading it earlier throws, so code that may run before then checks
     * isViewModelInitialized first.
     */
    lateinit var viewModel: ViewModel
        protected set
    lateinit var binding: DataBinding
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflated before the view model is bound, and attachToParent is false because the
        // fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Must come before setupUi, since subclasses such as the list fragment read viewModel
        // there.
        viewModel = bindViewModel(getViewModelJavaClass())
        setupUi()
        setupBinding()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so refresh overrides can rely on binding and viewModel being
        // set.
        refresh()
    }

    @CallSuper
    protected open fun setupBinding() {
        Logger.d(TAG, "Fragment opened ${javaClass.simpleName}")
        // Lets LiveData expressions in the layout update while the view lives; setVariable just
        // returns false if the layout declares no viewModel variable.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        KeyboardUtils.prepareSoftKeyboard(requireActivity(), binding.root)
    }

    open fun goBack(): Boolean {
        return false
    }

    protected open fun setupUi() {
    }

    protected open fun refresh() {
    }

    protected open fun getNavigator(): Navigator? {
        return null
    }

    protected fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    protected fun isViewModelInitialized(): Boolean {
        return this::viewModel.isInitialized
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set here and removed in onPause, so the holder only has it while the
        // fragment is resumed; with a null navigator the holder is left untouched.
        val navigator: Navigator? = getNavigator()
        navigator?.let {
            viewModel.navigatorHolder.setNavigator(it)
        }
    }

    override fun onPause() {
        super.onPause()
        val navigator = getNavigator()
        navigator?.let {
            viewModel.navigatorHolder.removeNavigator()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getViewModelJavaClass(): Class<ViewModel> {
        // Reads the first type argument of the runtime class's direct generic superclass, so a
        // fragment extending BaseListFragment<MyVm, ...> yields MyVm. If the direct superclass has
        // no type arguments, the ParameterizedType cast fails, and if that argument is a type
        // variable, the Class cast fails.
        val type = javaClass.getGenericSuperclass() as ParameterizedType
        return type.getActualTypeArguments()[0] as Class<ViewModel>
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected open fun <T : BaseLifecycleViewModel> bindViewModel(clazz: Class<T>): T {
        // Scoped to the activity, so fragments of the same activity that ask for the same class
        // share one instance and its LiveData.
        val model = ViewModelProviders.of(requireActivity()).get(clazz)
        // Observed with the view's lifecycle and past the progress check of sub, so a recreated
        // view gets them again, once.
        model.loadingLiveData.observe(viewLifecycleOwner) {
            it?.let { handleProgress(it) }
        }

        model.showMessageDialogLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(getString(it))
                // Resetting to null, which the observer skips, keeps the same message from showing
                // again when a new view observes the field.
                model.showMessageDialogLiveData.setValue(null)
            }
        }

        model.errorLiveData.observe(viewLifecycleOwner) {
            it?.let { handleError(it) }
        }
        // Called every time a view is created, after the three observers are registered.
        model.onBindView(requireActivity().application)
        return model
    }

    open fun showMessageDialog(message: String) {
        // Anything the snackbar throws, such as when the fragment has no context, is swallowed.
        try {
            showMessageSnackbar(message)
        } catch (err: Exception) {
        }
    }

    protected open fun handleProgress(isProgress: Boolean) {
    }

    protected open fun handleError(throwable: Throwable) {
        var message: String = ""

        try {

            // A ConcurrentModificationException returns at once and is neither shown nor logged. A
            // FileNotFoundException shows a fixed resource text, and any other throwable shows its
            // message or the literal fallback.
            when (throwable) {
                is ConcurrentModificationException -> {
                    return
                }
                is FileNotFoundException -> {
                    message = getString(R.string.error_msg_fileNotFound)
                }
                else -> {
                    message = throwable.message ?: "null error"
                }
            }

            showMessageSnackbar(message)
        } catch (err: Exception) {

        }

        // Reached even when the snackbar throws, because that exception is caught above.
        Logger.e("boux", "handleError ${throwable} message : ${message}")
        Logger.e(throwable)
    }

    protected fun showSuperToast(activity: Activity, txt: String, background: Int) {
    }

    protected fun showMessageSnackbar(text: String) {
        // Needs binding set and the fragment attached; the callers in this class catch what it
        // throws.
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).apply {
            setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            view.background = ContextCompat.getDrawable(requireActivity(), R.drawable.toast_background_error)
        }.show()
    }

    @Suppress("unused")
    fun <T> LiveData<T>.sub(func: (T) -> Unit) {
        // The check runs once, when sub is called. If the view model reports progress at that
        // moment, no observer is attached and func never runs for that source. Before the view
        // model is set, the check is skipped.
        if (isViewModelInitialized() && viewModel.isProgress()) {
            return
        }
        observe(viewLifecycleOwner, Observer { func(it) })
    }

    @Suppress("unused")
    fun <T> LiveData<T>.subNoHistory(func: (T) -> Unit) {
        // The observer is tied to the activity's lifecycle. It runs func only for the first value
        // delivered and is removed then.
        observe(requireActivity(), object : Observer<T> {
            override fun onChanged(it: T) {
                removeObserver(this)
                func(it)
            }
        })
    }

    protected fun <T> Observable<T>.subNoHistory(func: (T) -> Unit) {
        // Converted through the view model, then only the first value is handed to func.
        viewModel.toLiveDataFun(this).subNoHistory(func)
    }

    fun <T> Single<T>.subNoHistory(func: (T) -> Unit) {
        viewModel.toLiveDataFun(this.toObservable()).subNoHistory(func)
    }

    protected fun Completable.subNoHistory(func: (Boolean) -> Unit) {
        viewModel.toLiveDataFun(this).subNoHistory(func)
    }

    protected fun <T> Flowable<T>.subNoHistory(func: (T) -> Unit) {
        viewModel.toLiveDataFun(this.toObservable()).subNoHistory(func)
    }

    protected fun <T> Observable<T>.sub(func: (T) -> Unit) {
        viewModel.toLiveDataFun(this).sub(func)
    }

    protected fun <T> Single<T>.sub(func: (T) -> Unit) {
        viewModel.toLiveDataFun(this.toObservable()).sub(func)
    }

    protected fun Completable.sub(func: (Boolean) -> Unit) {
        viewModel.toLiveDataFun(this).sub(func)
    }

    protected fun <T> Flowable<T>.sub(func: (T) -> Unit) {
        viewModel.toLiveDataFun(this.toObservable()).sub(func)
    }

    fun <T> MutableLiveData<T>.setValueNoHistory(t: T) {
        // Active observers get t and then null, while an observer that becomes active later sees
        // only null, so t is delivered just once; observers that skip null, as in bindViewModel,
        // react only to t.
        value = t
        value = null
    }
}
