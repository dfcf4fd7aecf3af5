package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.item_opened_task:
 * one task of the task list, bound through the item variable.
 */
class ItemOpenedTaskBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvName: TextView = root.findViewById(R.id.tv_name)

    @JvmField
    val tvAddress: TextView = root.findViewById(R.id.tv_address)

    @JvmField
    val tvState: TextView = root.findViewById(R.id.tv_state)

    var item: TaskItem? = null
        private set

    var position: Int = 0
        private set

    private var isDirty = true

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as TaskItem?
            BR.position -> position = value as Int
            else -> return false
        }
        isDirty = true
        return true
    }

    override fun executeBindings() {
        isDirty = false
        val task = item
        tvName.text = task?.name
        tvAddress.text = task?.address
        tvAddress.visibility = if (task?.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvState.setText(if (task?.type == "in_progress") R.string.opened_tasks_assigned else R.string.opened_tasks_available)
    }

    override fun invalidateAll() {
        isDirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = isDirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOpenedTaskBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_opened_task, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemOpenedTaskBinding = ItemOpenedTaskBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
