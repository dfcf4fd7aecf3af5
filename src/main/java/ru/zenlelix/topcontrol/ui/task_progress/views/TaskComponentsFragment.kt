/*
 * Renders the current question's components as rows inflated into one LinearLayout, and rebuilds
 * them in full whenever the view model's components list changes. Each row's controls depend on
 * the concrete component view model: a numeric field, a date picker, record and play controls for
 * audio, a chain list with an add button, or a check-in button. onResume reloads the components,
 * and onStop tells audio components that the screen stopped. A recording that needs permission
 * parks its model in pendingRecording until the result comes back. The done button hands over to
 * the view model's save-and-validate step.
 */
package ru.zenlelix.topcontrol.ui.task_progress.views

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.databinding.ObservableList

import java.io.File
import java.util.Calendar

import permissions.dispatcher.PermissionUtils

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.databinding.FragmentTaskComponentsBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.AudioComponentItemViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.AudioComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.BaseComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.CalendarComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.ChainManagerComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.CheckInComponentViewModel
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.FloatComponentViewModel

/** The components of the chosen question, each row bound to its component view model. */
class TaskComponentsFragment : BaseDatabindingFragment<TaskProgressViewModel, FragmentTaskComponentsBinding>() {

    /**
     * Holds at most one model between a permission request and its result.
     */
    private var pendingRecording: AudioComponentViewModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_task_components

    override fun setupBinding() {
        super.setupBinding()
        // Read once at setup; the title does not follow later changes to currentQuestion.
        binding.tvQuestionTitle.text = viewModel.currentQuestion?.title
        binding.btnDone.setOnClickListener { viewModel.onComponentsDone() }
        viewModel.componentsLoading.observe(viewLifecycleOwner) {
            // Only true shows the progress bar; null or false hides it.
            binding.progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.components.observe(viewLifecycleOwner) { showComponents(it) }
    }

    // So an answer saved on another screen (the check-in) shows here.
    override fun onResume() {
        super.onResume()
        // Each resume reloads the components, which replaces all rows and clears the previous
        // component view models.
        viewModel.loadComponents()
    }

    override fun onStop() {
        super.onStop()
        // Only audio component view models are told about onStop; the other types are left alone.
        viewModel.components.value?.forEach { (it.second as? AudioComponentViewModel)?.onStop() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Recording starts only for this request code and only when every requested permission was
        // granted.
        if (requestCode == REQUEST_RECORD_AUDIO && PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRecording?.handleRecording()
        }
        // Cleared after any result, including a denial, so a later grant cannot start a stale
        // recording.
        pendingRecording = null
    }

    private fun showComponents(components: List<Pair<ComponentItem, BaseComponentViewModel<*>?>>) {
        // Old rows are removed first, so a new list replaces the rows rather than being appended
        // after them.
        binding.llComponents.removeAllViews()
        components.forEach { (component, model) ->
            val item = layoutInflater.inflate(R.layout.item_task_component, binding.llComponents, false)
            binding.llComponents.addView(item)
            // Required components get a star: "Weight" becomes "Weight *".
            item.findViewById<TextView>(R.id.tv_header).text =
                if (component.isRequired) "${component.header} *" else component.header
            if (model != null) bindComponent(item, model)
        }
    }

    private fun bindComponent(item: View, model: BaseComponentViewModel<*>) {
        val value = item.findViewById<TextView>(R.id.tv_value)
        val action = item.findViewById<Button>(R.id.btn_action)
        val list = item.findViewById<LinearLayout>(R.id.ll_items)
        val error = item.findViewById<TextView>(R.id.tv_error)
        // Read once at bind time; a later change of isReadOnlyLiveData reaches this row only when
        // the rows are rebuilt.
        val readOnly = model.isReadOnlyLiveData.value == true
        model.isComponentValid.observe(viewLifecycleOwner) {
            // Only false shows the error, so null, before any validation, keeps it hidden.
            error.visibility = if (it == false) View.VISIBLE else View.GONE
            // A filled value that breaks its rule shows the rule's message.
            error.text = model.component.validationItem?.errorMessage?.takeUnless { model.component.answer.isEmpty() }
                ?: getString(R.string.task_progress_fill)
        }
        // An event: the view model may clear it at once, so it is shown as a toast.
        model.showErrorLiveData.observe(viewLifecycleOwner) { message ->
            message?.let {
                // The FILL value is replaced by the localized fill text; any other message is
                // shown as given.
                Toast.makeText(requireContext(), if (it == FILL) getString(R.string.task_progress_fill) else it, Toast.LENGTH_SHORT).show()
            }
        }
        // Read-only disables every action button; the chain branch narrows this further.
        action.isEnabled = !readOnly
        // Float rows use the et_value field instead, so their action button keeps the layout's own
        // visibility.
        if (model !is FloatComponentViewModel) action.visibility = View.VISIBLE
        when (model) {
            is FloatComponentViewModel -> bindFloat(item.findViewById(R.id.et_value), model, readOnly)
            is CalendarComponentViewModel -> {
                value.visibility = View.VISIBLE
                model.liveDate.observe(viewLifecycleOwner) { value.text = it }
                action.setText(R.string.task_progress_pick_date)
                action.setOnClickListener { pickDate(model) }
            }
            is AudioComponentViewModel -> bindAudio(action, list, model)
            is ChainManagerComponentViewModel -> {
                action.setText(R.string.task_progress_add_chain)
                // Adding also needs canAddNewChain, which is checked once, at bind time.
                action.isEnabled = !readOnly && model.canAddNewChain()
                action.setOnClickListener { model.onClickedAdd() }
                // render reads action.isEnabled, so chain rows allow deletion only when adding is
                // allowed.
                val render = { showChains(list, model, action.isEnabled) }
                // Any change to the chains list redraws all of its rows.
                model.chains.addOnListChangedCallback(OnListChanged(render))
                // The callback fires only on later changes, so the current chains are drawn here
                // once.
                render()
            }
            is CheckInComponentViewModel -> {
                value.visibility = View.VISIBLE
                model.answerLiveData.observe(viewLifecycleOwner) {
                    // The label comes from isAnswerEmpty rather than from the emitted value.
                    value.setText(if (model.isAnswerEmpty()) R.string.task_progress_not_checked_in else R.string.task_progress_checked_in)
                }
                action.setText(R.string.task_progress_checkin)
                action.setOnClickListener { model.onMapClicked() }
            }
        }
    }

    private fun bindFloat(input: EditText, model: FloatComponentViewModel, readOnly: Boolean) {
        input.visibility = View.VISIBLE
        input.isEnabled = !readOnly
        val type = model.getInputType()
        // A type string containing "DECIMAL" allows a decimal point, and one containing "SIGNED"
        // allows a minus sign; with neither, only digits can be typed.
        input.inputType = InputType.TYPE_CLASS_NUMBER or
                (if ("DECIMAL" in type) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0) or
                (if ("SIGNED" in type) InputType.TYPE_NUMBER_FLAG_SIGNED else 0)
        // The initial value is set before the listener is attached, so it is not written back into
        // the model as an edit.
        input.setText(model.answerLiveData.value)
        input.doOnTextChanged { s, start, before, count ->
            model.answerLiveData.value = s.toString()
            model.onTextChanged(s ?: "", start, before, count)
        }
    }

    private fun pickDate(model: CalendarComponentViewModel) {
        // The picker opens on today, limited to the model's minimum and maximum dates.
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(),
                         { _, year, month, day -> model.onDatePick(year, month, day) },
                         now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            datePicker.minDate = model.getMinDate().timeInMillis
            datePicker.maxDate = model.getMaxDate().timeInMillis
        }.show()
    }

    private fun bindAudio(action: Button, list: LinearLayout, model: AudioComponentViewModel) {
        model.isRecording.observe(viewLifecycleOwner) {
            action.setText(if (it == true) R.string.task_progress_stop_record else R.string.task_progress_record)
        }
        action.setOnClickListener {
            // Permission is checked on every tap; when it is held, recording toggles at once.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                model.handleRecording()
            } else {
                // The model waits here until onRequestPermissionsResult either starts the
                // recording or discards it.
                pendingRecording = model
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            }
        }
        // The track rows are drawn now and again on every change to urls.
        val render = { showAudioTracks(list, model) }
        model.urls.addOnListChangedCallback(OnListChanged<AudioComponentItemViewModel>(render))
        render()
    }

    private fun showAudioTracks(list: LinearLayout, model: AudioComponentViewModel) {
        list.removeAllViews()
        // Each row captures its own position, which play and delete pass back to the model.
        model.urls.forEachIndexed { pos, track ->
            val path = track.attachmentItem.filePath
            val row = addRow(list, File(path).name)
            row.setOnClickListener { model.startPlaying(pos) }
            // Tracks that cannot be deleted get no long-press handler; returning true consumes the
            // press.
            if (track.attachmentItem.canDelete) row.setOnLongClickListener {
                model.deleteAudio(pos)
                true
            }
            // Setting the value to true starts playback, and the completion callback sets it back
            // to false. The observer then restores the play label and calls stopPlayingAudio for
            // that path.
            track.isPlaying().observe(viewLifecycleOwner) { playing ->
                row.text = (if (playing == true) "■ " else "▶ ") + File(path).name
                if (playing == true) model.interactor.startPlayingAudio(path) { track.isPlaying().value = false }
                else model.interactor.stopPlayingAudio(path)
            }
        }
    }

    private fun showChains(list: LinearLayout, model: ChainManagerComponentViewModel, canChange: Boolean) {
        list.removeAllViews()
        model.chains.forEachIndexed { pos, chain ->
            val labels = chain.labels.joinToString(" ") { "${it.prefix ?: ""}${it.value}${it.postfix ?: ""}" }
            // A chain whose labels are all blank is shown by its position, as "№ 3".
            val row = addRow(list, labels.ifBlank { "№ ${chain.position}" })
            // The background changes only when the chain has a color.
            chain.color?.let { row.setBackgroundColor(it) }
            if (canChange) row.setOnLongClickListener {
                model.onClickedDelete(pos)
                true
            }
        }
    }

    private fun addRow(list: LinearLayout, text: String): TextView = TextView(requireContext()).apply {
        this.text = text
        val padding = resources.getDimensionPixelSize(R.dimen.item_padding)
        // Vertical padding is half the horizontal: an item_padding of 16px gives 16, 8, 16, 8.
        setPadding(padding, padding / 2, padding, padding / 2)
        list.addView(this)
    }

    /**
     * Every kind of change, whatever its range, runs the same full redraw.
     */
    private class OnListChanged<T>(val action: () -> Unit) : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = action()

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = action()

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = action()
    }

    companion object {
        /**
         * Compared against showErrorLiveData messages to show the localized fill text.
         */
        const val FILL = "fill"
        /**
         * Matched in onRequestPermissionsResult to recognise the audio recording request.
         */
        const val REQUEST_RECORD_AUDIO = 19
    }
}
