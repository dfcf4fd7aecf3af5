/*
 * Gives typed access to the issue's title, state, project and description labels and to the
 * attachment and change lists. Since bind is not overridden, a variable set on it changes nothing.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.R

class FragmentSupportViewIssueBinding(root: View) : BaseBinding<Any>(root) {
    val tvIssueTitle: TextView = root.findViewById(R.id.tv_issue_title)
    val tvIssueState: TextView = root.findViewById(R.id.tv_issue_state)
    val tvIssueProject: TextView = root.findViewById(R.id.tv_issue_project)
    val tvIssueDescription: TextView = root.findViewById(R.id.tv_issue_description)
    val rvAttachments: RecyclerView = root.findViewById(R.id.rv_attachments)
    val rvChanges: RecyclerView = root.findViewById(R.id.rv_changes)
}
