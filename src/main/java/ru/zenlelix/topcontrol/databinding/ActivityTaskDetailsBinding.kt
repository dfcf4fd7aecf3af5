package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.activity_task_details.
 */
class ActivityTaskDetailsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val toolbar: ToolbarIncludeBinding = ToolbarIncludeBinding.bind(root.findViewById(R.id.toolbar))

    @JvmField
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragment_container)

    var viewModel: TaskDetailsViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as TaskDetailsViewModel?
        return true
    }

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTaskDetailsBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_task_details, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityTaskDetailsBinding = ActivityTaskDetailsBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
