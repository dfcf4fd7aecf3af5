package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_task_components.
 */
class FragmentTaskComponentsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvQuestionTitle: TextView = root.findViewById(R.id.tv_question_title)
    @JvmField
    val progress: ProgressBar = root.findViewById(R.id.progress)
    @JvmField
    val llComponents: LinearLayout = root.findViewById(R.id.ll_components)
    @JvmField
    val btnDone: Button = root.findViewById(R.id.btn_done)

    var viewModel: TaskProgressViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as TaskProgressViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTaskComponentsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_task_components, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentTaskComponentsBinding = FragmentTaskComponentsBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
