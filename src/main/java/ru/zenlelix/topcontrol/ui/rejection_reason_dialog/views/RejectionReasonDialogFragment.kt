/*
 * Builds the rejection dialog's view and wires it to a RejectionReasonViewModel owned by this
 * fragment. Reasons load for the execution id in the arguments and become radio buttons whose ids
 * encode their list index. The send button maps the checked id back to a reason. The view model's
 * errors show in a text line, and the dialog closes once the cancel is reported.
 */
package ru.zenlelix.topcontrol.ui.rejection_reason_dialog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.rejection_reason_dialog.viewmodels.RejectionReasonViewModel

/** Cancels a taken task with one of the server's rejection reasons and a comment. */
class RejectionReasonDialogFragment : DialogFragment() {

    private lateinit var viewModel: RejectionReasonViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rejection_reason, container, false)
        val reasonsGroup = view.findViewById<RadioGroup>(R.id.rg_reasons)
        val commentEditText = view.findViewById<EditText>(R.id.et_comment)
        val errorTextView = view.findViewById<TextView>(R.id.tv_error)

        // Owned by the fragment, so loaded reasons survive a configuration change but not the
        // dialog's end.
        viewModel = ViewModelProviders.of(this).get(RejectionReasonViewModel::class.java)
        viewModel.onBindView(requireActivity().application)
        viewModel.onLoadData(requireArguments().getInt(EXECUTION_ID_KEY))

        viewModel.reasons.observe(viewLifecycleOwner, Observer { reasons ->
            reasonsGroup.removeAllViews()
            // The reason's index in the list serves as the radio button's id.
            reasons.forEachIndexed { i, reason ->
                reasonsGroup.addView(RadioButton(requireContext()).apply {
                    // Index 0 gets id 1 and index 2 gets id 3; the send handler subtracts the 1
                    // again.
                    id = i + 1
                    text = reason.name
                })
            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            errorTextView.text = it?.message
        })
        viewModel.isCancelled.observe(viewLifecycleOwner, Observer {
            // dismissAllowingStateLoss still closes the dialog if the result arrives after the
            // state was saved.
            if (it == true) dismissAllowingStateLoss()
        })

        view.findViewById<Button>(R.id.btn_send).setOnClickListener {
            // With nothing checked the id is -1, giving index -2 and a null reason, the same as
            // when reasons have not loaded.
            val reason = viewModel.reasons.value?.getOrNull(reasonsGroup.checkedRadioButtonId - 1)
            if (reason == null) {
                errorTextView.setText(R.string.rejection_reason_not_chosen)
            } else {
                errorTextView.text = null
                viewModel.onClickedSend(reason, commentEditText.text.toString())
            }
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val EXECUTION_ID_KEY = "execution_id"

        fun getInstance(executionId: Int): DialogFragment =
            RejectionReasonDialogFragment().apply {
                arguments = Bundle().apply { putInt(EXECUTION_ID_KEY, executionId) }
            }
    }
}
