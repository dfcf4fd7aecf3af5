/*
 * Shows an execution's document templates as a column of tappable text rows below an empty-state
 * text. The execution id comes from the arguments written by newInstance; setupUi hands it to the
 * view model, and setupBinding rebuilds the rows whenever the view model's template list changes.
 * A tap passes the template back to the view model.
 */
package ru.zenlelix.topcontrol.ui.paper_template.views

import android.os.Bundle
import android.view.View
import android.widget.TextView

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.paper_tempates.PaperTemplateItem
import ru.zenlelix.topcontrol.databinding.FragmentPaperTemplateBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.paper_template.viewmodels.PaperTemplateViewModel

/** The execution's document templates; a tap generates the document. */
class PaperTemplateFragment : BaseDatabindingFragment<PaperTemplateViewModel, FragmentPaperTemplateBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_paper_template

    override fun setupUi() {
        super.setupUi()
        // requireArguments throws for a fragment created without arguments, so build it through
        // newInstance.
        viewModel.onLoadData(requireArguments().getInt(ARG_EXECUTION_ID))
    }

    override fun setupBinding() {
        super.setupBinding()
        // Tied to the view's lifecycle, so a recreated view observes again and gets the latest
        // list.
        viewModel.templates.observe(viewLifecycleOwner) { showTemplates(it) }
    }

    /**
     * Old rows are removed first so repeated emissions do not stack; with only the empty text
     * present, removeViews(1, 0) removes nothing.
     */
    private fun showTemplates(templates: List<PaperTemplateItem>) {
        // The first child is the "no templates" text.
        binding.llTemplates.removeViews(1, binding.llTemplates.childCount - 1)
        binding.tvEmpty.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
        val padding = resources.getDimensionPixelSize(R.dimen.item_padding)
        templates.forEach { template ->
            binding.llTemplates.addView(TextView(requireContext()).apply {
                text = template.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener { viewModel.onTemplateClicked(template) }
            })
        }
    }

    companion object {
        private const val ARG_PROJECT_ID = "project_id"
        private const val ARG_EXECUTION_ID = "execution_id"

        fun newInstance(projectId: String, executionId: Int) = PaperTemplateFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PROJECT_ID, projectId)
                putInt(ARG_EXECUTION_ID, executionId)
            }
        }
    }
}
