package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_unplanned.
 */
class FragmentUnplannedBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val rvUnplanned: RecyclerView = root.findViewById(R.id.rv_unplanned)

    var viewModel: PlanningViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as PlanningViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUnplannedBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_unplanned, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentUnplannedBinding = FragmentUnplannedBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
