package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_support_view_issue.
 */
class FragmentSupportViewIssueBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvIssueTitle: TextView = root.findViewById(R.id.tv_issue_title)
    @JvmField
    val tvIssueState: TextView = root.findViewById(R.id.tv_issue_state)
    @JvmField
    val tvIssueProject: TextView = root.findViewById(R.id.tv_issue_project)
    @JvmField
    val tvIssueDescription: TextView = root.findViewById(R.id.tv_issue_description)
    @JvmField
    val rvAttachments: RecyclerView = root.findViewById(R.id.rv_attachments)
    @JvmField
    val rvChanges: RecyclerView = root.findViewById(R.id.rv_changes)

    var viewModel: SupportViewIssueViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as SupportViewIssueViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSupportViewIssueBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_support_view_issue, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentSupportViewIssueBinding = FragmentSupportViewIssueBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
