/*
 * Shows one TaskItem in the opened tasks list, set through the item variable rather than
 * viewModel.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem

class ItemOpenedTaskBinding(root: View) : BaseBinding<TaskItem>(root, BR.item) {
    private val tvName: TextView = root.findViewById(R.id.tv_name)
    private val tvAddress: TextView = root.findViewById(R.id.tv_address)
    private val tvState: TextView = root.findViewById(R.id.tv_state)

    override fun bind(data: TaskItem?) {
        tvName.text = data?.name
        tvAddress.text = data?.address
        // A null or empty address hides the line.
        tvAddress.visibility = if (data?.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the exact type in_progress shows the assigned text. Any other type, or no item,
        // shows the available text.
        tvState.setText(if (data?.type == "in_progress") R.string.opened_tasks_assigned else R.string.opened_tasks_available)
    }
}
