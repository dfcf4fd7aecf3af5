/*
 * Shows one EventItem, passed as the item variable, as a name and an optional comment.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.planning.EventItem

class ItemUnplannedTaskBinding(root: View) : BaseBinding<EventItem>(root, BR.item) {
    private val tvTaskName: TextView = root.findViewById(R.id.tv_task_name)
    private val tvTaskComment: TextView = root.findViewById(R.id.tv_task_comment)

    override fun bind(data: EventItem?) {
        tvTaskName.text = data?.name
        tvTaskComment.text = data?.comment
        // The comment line is hidden when the comment is null or empty, and shown again for the
        // next item that has one.
        tvTaskComment.visibility = if (data?.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
