/*
 * Shows the execution's questions as a list of tappable text rows and passes every button and row
 * tap to TaskProgressViewModel. setupBinding wires the buttons and starts observing questions.
 * refresh asks the view model to reload, and each list it then emits rebuilds the rows.
 */
package ru.zenlelix.topcontrol.ui.task_progress.views

import android.view.View
import android.widget.TextView

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.databinding.FragmentTaskQuestionsBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel

/** The questions of the execution; a tap opens the question's components. */
class TaskQuestionsFragment : BaseDatabindingFragment<TaskProgressViewModel, FragmentTaskQuestionsBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_task_questions

    override fun setupBinding() {
        super.setupBinding()
        // A read-only execution gets no complete button at all, and GONE also frees the space the
        // button would take.
        binding.btnComplete.visibility = if (viewModel.isReadOnly) View.GONE else View.VISIBLE
        binding.btnComplete.setOnClickListener { viewModel.onCompleteClicked() }
        binding.btnDocuments.setOnClickListener { viewModel.onDocumentsClicked() }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // even if the fragment itself lives on.
        viewModel.questions.observe(viewLifecycleOwner) { showQuestions(it) }
    }

    // Each time the view is made, so chains added in a question show.
    override fun refresh() {
        viewModel.loadQuestions()
    }

    private fun showQuestions(questions: List<AnsweredQuestionData>) {
        // The rows are rebuilt from scratch on every emission, so a reload never doubles them, and
        // an empty list leaves the container empty.
        binding.llQuestions.removeAllViews()
        val padding = resources.getDimensionPixelSize(R.dimen.item_padding)
        questions.forEach { question ->
            binding.llQuestions.addView(TextView(requireContext()).apply {
                text = question.title
                setPadding(padding, padding, padding, padding)
                setOnClickListener { viewModel.onQuestionClicked(question) }
            })
        }
    }
}
