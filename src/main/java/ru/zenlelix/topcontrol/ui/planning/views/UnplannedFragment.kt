package ru.zenlelix.topcontrol.ui.planning.views

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.planning.EventItem
import ru.zenlelix.topcontrol.databinding.FragmentUnplannedBinding
import ru.zenlelix.topcontrol.databinding.ItemUnplannedTaskBinding
import ru.zenlelix.topcontrol.ui.common.adapters.BaseObservableAdapter
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.common.view.WrapContentLinearLayoutManager
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/**
 * Tasks with no planned time, loaded with the calendar's events.
 */
class UnplannedFragment : BaseDatabindingFragment<PlanningViewModel, FragmentUnplannedBinding>() {

    override fun getLayoutId() = R.layout.fragment_unplanned

    override fun setupBinding() {
        super.setupBinding()
        binding.rvUnplanned.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rvUnplanned.adapter =
            BaseObservableAdapter<EventItem, ItemUnplannedTaskBinding>(viewModel.unplannedTasks, R.layout.item_unplanned_task)
    }
}
