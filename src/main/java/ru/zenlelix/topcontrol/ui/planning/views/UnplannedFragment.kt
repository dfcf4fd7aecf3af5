/*
 * Lists tasks without a planned time from the view model's unplannedTasks, which the adapter
 * follows as loads change it. A tap chains three pickers, date, then start, then finish, all
 * writing into one Calendar. Only the last picker calls planTask, so dismissing any picker plans
 * nothing.
 */
package ru.zenlelix.topcontrol.ui.planning.views

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import java.util.Calendar
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.databinding.FragmentUnplannedBinding
import ru.zenlelix.topcontrol.databinding.ItemUnplannedTaskBinding
import ru.zenlelix.topcontrol.ui.common.adapters.BaseObservableAdapter
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.common.view.WrapContentLinearLayoutManager
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/**
 * Tasks with no planned time, loaded with the calendar's events. A tap plans one: day, start and
 * finish are chosen, then sent to the server.
 */
class UnplannedFragment : BaseDatabindingFragment<PlanningViewModel, FragmentUnplannedBinding>() {

    override fun getLayoutId() = R.layout.fragment_unplanned

    override fun setupBinding() {
        super.setupBinding()
        binding.rvUnplanned.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rvUnplanned.adapter =
            object : BaseObservableAdapter<EventItem, ItemUnplannedTaskBinding>(viewModel.unplannedTasks, R.layout.item_unplanned_task) {
                override fun onBindViewHolder(holder: BindingViewHolder<ItemUnplannedTaskBinding>, position: Int) {
                    super.onBindViewHolder(holder, position)
                    // adapterPosition is read on click, not at bind time, so the row plans the
                    // task it shows now.
                    holder.binding.root.setOnClickListener { planTask(viewModel.unplannedTasks[holder.adapterPosition]) }
                }
            }
    }

    private fun planTask(event: EventItem) {
        val start = Calendar.getInstance()
        // The date picker opens on today.
        DatePickerDialog(requireContext(), { _, year, mounth, day ->
            start.set(year, mounth, day, 0, 0, 0)
            // Opens at 00:00, since the date step set the time to zero.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                start.set(Calendar.HOUR_OF_DAY, hour)
                start.set(Calendar.MINUTE, minute)
                // Defaults to an hour after the start, so 23:15 suggests 00:15; the view model
                // moves a finish that is not after the start to the next day.
                TimePickerDialog(requireContext(), { _, finishHour, finishMinute ->
                    viewModel.planTask(event, start, finishHour, finishMinute)
                }, (hour + 1) % 24, minute, true).apply { setTitle(R.string.planning_event_finish) }.show()
            }, start[Calendar.HOUR_OF_DAY], 0, true).apply { setTitle(R.string.planning_event_start) }.show()
        }, start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH]).show()
    }
}
