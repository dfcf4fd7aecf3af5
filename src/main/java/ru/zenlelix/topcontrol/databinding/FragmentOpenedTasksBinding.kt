package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.opened_tasks.viewmodels.OpenedTasksViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_opened_tasks.
 */
class FragmentOpenedTasksBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)

    @JvmField
    val rvTasks: RecyclerView = root.findViewById(R.id.rv_tasks)

    var viewModel: OpenedTasksViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as OpenedTasksViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOpenedTasksBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_opened_tasks, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentOpenedTasksBinding = FragmentOpenedTasksBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
