package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.fragment_task_details.
 */
class FragmentTaskDetailsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvName: TextView = root.findViewById(R.id.tv_name)

    @JvmField
    val tvAddress: TextView = root.findViewById(R.id.tv_address)

    @JvmField
    val tvPhone: TextView = root.findViewById(R.id.tv_phone)

    @JvmField
    val tvPlannedTime: TextView = root.findViewById(R.id.tv_planned_time)

    @JvmField
    val tvDeathTime: TextView = root.findViewById(R.id.tv_death_time)

    @JvmField
    val tvInstructions: TextView = root.findViewById(R.id.tv_instructions)

    @JvmField
    val tvFilesTitle: TextView = root.findViewById(R.id.tv_files_title)

    @JvmField
    val llFiles: LinearLayout = root.findViewById(R.id.ll_files)

    @JvmField
    val btnTake: Button = root.findViewById(R.id.btn_take)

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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTaskDetailsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_task_details, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentTaskDetailsBinding = FragmentTaskDetailsBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
