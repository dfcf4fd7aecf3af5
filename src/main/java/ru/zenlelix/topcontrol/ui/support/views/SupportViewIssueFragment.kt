/*
 * Shows one support issue. The issue is bound to four text views, and its attachments and changes
 * go into two RecyclerViews. setupBinding attaches both lists to the view model's observable
 * collections and subscribes to its issue. It then clears the view model and asks it to load the
 * issue stored in the arguments. newInstance is what writes that argument, and requireArguments
 * fails when there are no arguments, so the fragment has to be created through newInstance.
 * Tapping an attachment row asks the view model to open the gallery at that row's position.
 */
package ru.zenlelix.topcontrol.ui.support.views

import android.os.Bundle
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.AttachmentData
import ru.zenlelix.topcontrol.data.models.support.IssueChange
import ru.zenlelix.topcontrol.data.models.support.SupportIssue
import ru.zenlelix.topcontrol.databinding.FragmentSupportViewIssueBinding
import ru.zenlelix.topcontrol.databinding.ItemSupportAttachmentBinding
import ru.zenlelix.topcontrol.databinding.ItemSupportIssueChangeBinding
import ru.zenlelix.topcontrol.ui.common.adapters.BaseObservableAdapter
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.common.view.WrapContentLinearLayoutManager
import ru.zenlelix.topcontrol.ui.support.viewmodels.SupportViewIssueViewModel

/** A support issue: a local one as passed, a sent one loaded from the server, with attachments and changes. */
class SupportViewIssueFragment : BaseDatabindingFragment<SupportViewIssueViewModel, FragmentSupportViewIssueBinding>() {

    override fun getLayoutId() = R.layout.fragment_support_view_issue

    override fun setupBinding() {
        super.setupBinding()
        binding.rvAttachments.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rvAttachments.adapter = AttachmentsAdapter(viewModel.attachments)
        binding.rvChanges.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // The change rows need no click handling, so the plain base adapter is enough; attachments
        // use the subclass below.
        binding.rvChanges.adapter = BaseObservableAdapter<IssueChange, ItemSupportIssueChangeBinding>(
            viewModel.issueChanges,
            R.layout.item_support_issue_change
        )

        viewModel.issue.sub { showIssue(it) }

        // The view model's lists are appended to by getIssue, so they are cleared first.
        viewModel.clear()
        viewModel.getIssue(requireArguments().getSerializable(ISSUE_KEY) as SupportIssue, requireContext())
    }

    private fun showIssue(issue: SupportIssue?) {
        // A null issue blanks every field rather than leaving the previous issue's text on screen.
        binding.tvIssueTitle.text = issue?.title
        binding.tvIssueState.text = issue?.stateName
        // listOfNotNull drops whichever part is missing: project "A" with topic "B" gives "A / B",
        // "A" with no topic gives "A", and neither gives an empty string.
        binding.tvIssueProject.text = listOfNotNull(issue?.projectName, issue?.topicName).joinToString(" / ")
        binding.tvIssueDescription.text = issue?.description
    }

    private inner class AttachmentsAdapter(items: ObservableList<AttachmentData>) :
        BaseObservableAdapter<AttachmentData, ItemSupportAttachmentBinding>(items, R.layout.item_support_attachment) {

        override fun onBindViewHolder(holder: BindingViewHolder<ItemSupportAttachmentBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // The listener is set again on each bind, which replaces the one left on a recycled
            // holder.
            holder.binding.root.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so a row
                // that has moved since binding still opens its current item. NO_POSITION (for
                // example, while the row is being removed) is ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.goToGallery(adapterPosition)
                }
            }
        }
    }

    companion object {
        private const val ISSUE_KEY = "ISSUE"

        // data: the SupportIssue to show.
        fun newInstance(data: Any?): SupportViewIssueFragment =
            SupportViewIssueFragment().apply {
                // The cast fails on null and on any type other than SupportIssue.
                arguments = Bundle().apply { putSerializable(ISSUE_KEY, data as SupportIssue) }
            }
    }
}
