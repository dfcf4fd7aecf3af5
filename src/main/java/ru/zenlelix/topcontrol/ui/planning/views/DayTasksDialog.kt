/*
 * Lists one day's planned tasks in an alert dialog. The day travels as epoch milliseconds in the
 * arguments from newInstance. The rows come from the activity's PlanningViewModel, so they reflect
 * its last loaded range.
 */
package ru.zenlelix.topcontrol.ui.planning.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/**
 * The planned tasks of one day, from the activity's PlanningViewModel.
 */
class DayTasksDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getLong gives 0, the epoch start, if the key is absent.
        val date = Date(requireArguments().getLong(DATE_KEY))
        val viewModel = ViewModelProviders.of(requireActivity()).get(PlanningViewModel::class.java)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // A row reads start, finish and name, e.g. 09:00 - 10:30 followed by two spaces and the
        // name; missing times or a missing name leave empty text.
        val tasks = viewModel.getPlannedTasksInDay(date).map { event ->
            val start = event.plannedStartTime?.let { timeFormat.format(Date(it)) } ?: ""
            val finish = event.plannedFinishTime?.let { " - " + timeFormat.format(Date(it)) } ?: ""
            "$start$finish  ${event.name ?: ""}"
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(SimpleDateFormat("d MMMM yyyy", Locale("ru")).format(date))
            .setItems(tasks.toTypedArray(), null)
            .setPositiveButton(R.string.text_dialog_ok, null)
            .create()
    }

    companion object {
        private const val DATE_KEY = "DATE"

        fun newInstance(date: Date): DayTasksDialog =
            DayTasksDialog().apply {
                arguments = Bundle().apply { putLong(DATE_KEY, date.time) }
            }
    }
}
