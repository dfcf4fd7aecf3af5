/*
 * Fragment counterpart of BaseToolbarActivity. The toolbar is set up in setupUi, and the title
 * observer is tied to viewLifecycleOwner, so it ends with the fragment's view rather than with the
 * fragment.
 */
package ru.zenlelix.topcontrol.ui.common.fragments

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.zenlelix.topcontrol.ui.common.view.ToolbarType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

/** A data-binding fragment whose toolbar shows toolbarType's title. */
abstract class BaseToolbarFragment<ViewModel : BaseLifecycleViewModel, DataBinding : ViewDataBinding> :
    BaseDatabindingFragment<ViewModel, DataBinding>() {

    val toolbarType = ToolbarType()

    abstract fun getToolbar(): Toolbar

    override fun setupUi() {
        super.setupUi()
        setupToolbar(toolbarType)
    }

    open fun setupToolbar(toolbarType: ToolbarType) {
        // viewLifecycleOwner throws if the view does not exist yet.
        toolbarType.title.observe(viewLifecycleOwner, Observer { getToolbar().title = it })
    }
}
