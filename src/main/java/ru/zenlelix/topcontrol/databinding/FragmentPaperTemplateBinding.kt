package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.paper_template.viewmodels.PaperTemplateViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_paper_template.
 */
class FragmentPaperTemplateBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val llTemplates: LinearLayout = root.findViewById(R.id.ll_templates)
    @JvmField
    val tvEmpty: TextView = root.findViewById(R.id.tv_empty)

    var viewModel: PaperTemplateViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as PaperTemplateViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaperTemplateBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_paper_template, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentPaperTemplateBinding = FragmentPaperTemplateBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
