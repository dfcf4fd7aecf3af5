package ru.zenlelix.topcontrol.ui.common.fragments

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.zenlelix.topcontrol.ui.common.view.ToolbarType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/**
 * A data-binding fragment with a toolbar of its layout, which shows toolbarType's title.
 */
abstract class BaseToolbarFragment<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> :
    BaseDatabindingFragment<ViewModel, DataBinding>() {

    val toolbarType = ToolbarType()

    abstract fun getToolbar(): Toolbar

    /**
     * setupUi runs after the view model is assigned, so setupToolbar overrides can read it.
     */
    override fun setupUi() {
        super.setupUi()
        setupToolbar(toolbarType)
    }

    /**
     * Called each time the view is created; the title follows toolbarType while that view lives.
     */
    open fun setupToolbar(toolbarType: ToolbarType) {
        toolbarType.title.observe(viewLifecycleOwner, Observer { getToolbar().title = it })
    }
}
