/*
 * Base activity tying a data-binding layout to a lifecycle view model. onCreate inflates the
 * layout into binding, fetches the view model through ViewModelProviders and subscribes to its
 * loading, message and error LiveData before onBindView runs. It then calls setupUi and
 * setupBinding, and setupBinding publishes the view model to the layout as BR.viewModel. While the
 * activity is resumed, a non-null getNavigator result sits in the view model's navigator holder.
 * Messages and errors appear as a long snackbar on the binding root.
 */
package ru.zenlelix.topcontrol.ui.common.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import java.io.FileNotFoundException
import java.lang.reflect.ParameterizedType
import java.util.ConcurrentModificationException
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel
import ru.terrakok.cicerone.Navigator

/** Counterpart of BaseDatabindingFragment; subclasses name the view model class as the first type argument of their direct superclass. */
abstract class BaseDatabindingActivity<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> : AppCompatActivity() {

    /**
     * Has the same value in every subclass; setupBinding adds the concrete class name to its log
     * line.
     */
    val TAG = BaseDatabindingActivity::class.java.simpleName

    lateinit var viewModel: ViewModel
        protected set
    lateinit var binding: DataBinding
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = bindViewModel(getViewModelJavaClass())
        // Both lateinits are set by this point, so overrides of setupUi and setupBinding can use
        // binding and viewModel.
        setupUi()
        setupBinding()
    }

    // A later setupUi (TaskDetailsActivity) reads the new extras.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, intent keeps returning the Intent that first created the activity.
        setIntent(intent)
    }

    protected open fun setupUi() {
    }

    protected open fun setupBinding() {
        Logger.d(TAG, "Activity opened ${javaClass.simpleName}")
        binding.lifecycleOwner = this
        binding.setVariable(BR.viewModel, viewModel)
    }

    protected open fun getNavigator(): Navigator? {
        return null
    }

    override fun onResume() {
        super.onResume()
        getNavigator()?.let {
            viewModel.navigatorHolder.setNavigator(it)
        }
    }

    override fun onPause() {
        super.onPause()
        getNavigator()?.let {
            // Mirrors onResume, so the holder has this activity's navigator only while the
            // activity is resumed.
            viewModel.navigatorHolder.removeNavigator()
        }
    }

    private fun getViewModelJavaClass(): Class<ViewModel> {
        // Throws ClassCastException when the direct superclass is not parameterized, as with a
        // subclass of a concrete activity; for FullscreenCheckinActivity it yields
        // FullscreenCheckinViewModel.
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as Class<ViewModel>
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected open fun <T : BaseLifecycleViewModel> bindViewModel(clazz: Class<T>): T {
        // Returns the same instance after a configuration change, so these observers are added
        // again on each onCreate, while onBindView injects only the first time.
        val model = ViewModelProviders.of(this).get(clazz)
        sub(model.loadingLiveData) {
            it?.let { handleProgress(it) }
        }
        sub(model.showMessageDialogLiveData) {
            it?.let {
                showMessageDialog(getString(it))
                // Cleared so LiveData does not deliver the same message again when a recreated
                // activity observes it.
                model.showMessageDialogLiveData.value = null
            }
        }
        sub(model.errorLiveData) {
            it?.let { handleError(it) }
        }
        // Runs after the subscriptions, so values set during injection still reach these observers
        // once the activity starts.
        model.onBindView(application)
        return model
    }

    fun <T> sub(liveData: LiveData<T>, func: (T) -> Unit) {
        liveData.observe(this, Observer { func(it) })
    }

    fun toast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    open fun showMessageDialog(message: String) {
        try {
            showMessageSnackbar(message)
        } catch (err: Exception) {
        }
    }

    protected open fun handleProgress(isProgress: Boolean) {
    }

    protected open fun handleError(throwable: Throwable) {
        var message = ""
        try {
            // A ConcurrentModificationException returns at once, with no snackbar and no logging;
            // a FileNotFoundException shows the fileNotFound string; anything else shows its own
            // message, or "null error" when it has none.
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
        // Runs even when the snackbar failed, because the catch above swallows that exception.
        Logger.e(TAG, "handleError ${throwable} message : ${message}")
        Logger.e(throwable)
    }

    protected fun showMessageSnackbar(text: String) {
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).apply {
            setActionTextColor(ContextCompat.getColor(this@BaseDatabindingActivity, R.color.white))
            view.background = ContextCompat.getDrawable(this@BaseDatabindingActivity, R.drawable.toast_background_error)
        }.show()
    }
}
