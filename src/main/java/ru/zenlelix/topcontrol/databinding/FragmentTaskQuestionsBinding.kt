package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_task_questions.
 */
class FragmentTaskQuestionsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val llQuestions: LinearLayout = root.findViewById(R.id.ll_questions)
    @JvmField
    val btnDocuments: Button = root.findViewById(R.id.btn_documents)
    @JvmField
    val btnComplete: Button = root.findViewById(R.id.btn_complete)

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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTaskQuestionsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_task_questions, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentTaskQuestionsBinding = FragmentTaskQuestionsBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
