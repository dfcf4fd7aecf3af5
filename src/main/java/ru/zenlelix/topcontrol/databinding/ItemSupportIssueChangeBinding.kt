/*
 * Shows one IssueChange, set through the item variable: its index, its text, and a line joining
 * the author and the creation time.
 */
package ru.zenlelix.topcontrol.databinding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.IssueChange

class ItemSupportIssueChangeBinding(root: View) : BaseBinding<IssueChange>(root, BR.item) {
    private val tvChangeIndex: TextView = root.findViewById(R.id.tv_change_index)
    private val tvChangeText: TextView = root.findViewById(R.id.tv_change_text)
    private val tvChangeAuthor: TextView = root.findViewById(R.id.tv_change_author)

    override fun bind(data: IssueChange?) {
        tvChangeIndex.text = data?.index
        tvChangeText.text = data?.text
        // The newest change stands out.
        tvChangeText.setTypeface(null, if (data?.last == true) Typeface.BOLD else Typeface.NORMAL)
        // Only non-null parts are joined with a comma: author and time give both, author alone
        // gives just the author, and neither gives an empty line.
        tvChangeAuthor.text = listOfNotNull(data?.author, data?.createdAt).joinToString(", ")
    }
}
