/*
 * Builds the new-event dialog on the activity's PlanningViewModel, so it shows what onCreateEvent
 * prepared. The labels follow the start and finish live data. Tapping a time opens a 24-hour
 * picker whose result returns through the view model, which keeps the finish after the start. The
 * positive button sends the chosen type and comment.
 */
package ru.zenlelix.topcontrol.ui.planning.views

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.databinding.DialogCreateEventBinding
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/** A new event: type, time and comment; the view model is prepared by onCreateEvent before. */
class CreateEventDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = ViewModelProviders.of(requireActivity()).get(PlanningViewModel::class.java)
        val binding = DialogCreateEventBinding(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_create_event, null))

        // Dates use Russian month names; times use the device locale in 24-hour HH:mm, e.g. 09:30.
        val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // The spinner shows each type's title, or its name when the title is null.
        viewModel.eventTypes.observe(this, Observer { types ->
            binding.spEventType.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                types.map { it.title ?: it.name }
            )
        })
        // Only the start sets the date label, so a finish that rolled into the next day shows just
        // its time.
        viewModel.newEventStart.observe(this, Observer {
            binding.tvEventDate.text = dateFormat.format(it.time)
            binding.tvEventStart.text = timeFormat.format(it.time)
        })
        viewModel.newEventFinish.observe(this, Observer {
            binding.tvEventFinish.text = timeFormat.format(it.time)
        })

        binding.tvEventStart.setOnClickListener { pickTime(viewModel.newEventStart.value, viewModel::onNewEventStartChanged) }
        binding.tvEventFinish.setOnClickListener { pickTime(viewModel.newEventFinish.value, viewModel::onNewEventFinishChanged) }

        // Sending needs a type at the spinner's position; with no types loaded, getOrNull yields
        // null and the dialog closes without sending.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.planning_create_event_title)
            .setView(binding.root)
            .setPositiveButton(R.string.planning_create_event_ok) { _, _ ->
                viewModel.eventTypes.value?.getOrNull(binding.spEventType.selectedItemPosition)?.let {
                    viewModel.sendAssignEvent(it, binding.etEventComment.text.toString())
                }
            }
            .setNegativeButton(R.string.planning_cancel, null)
            .create()
    }

    /**
     * A null value opens no picker; the picker starts at the current hour and minute.
     */
    private fun pickTime(time: Calendar?, onPicked: (Int, Int) -> Unit) {
        time ?: return
        TimePickerDialog(requireContext(), { _, hour, minute -> onPicked(hour, minute) },
                         time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE], true).show()
    }
}
