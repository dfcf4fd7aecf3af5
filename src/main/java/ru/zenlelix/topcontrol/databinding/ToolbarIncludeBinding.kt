package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.R

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.toolbar_include,
 * the toolbar included (as @id/toolbar) by the layouts of toolbar screens. The layout has no
 * variables.
 */
class ToolbarIncludeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tb: Toolbar = root.findViewById(R.id.tb)

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarIncludeBinding =
            DataBindingUtil.inflate(inflater, R.layout.toolbar_include, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ToolbarIncludeBinding = ToolbarIncludeBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
