/*
 * Check-in screen. setupUi passes the component from the intent to the view model, and
 * setupBinding wires the save button plus observers that show the coordinates, enable saving and
 * close the screen once the save is done.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_checkin.views

import android.content.Context
import android.content.Intent

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenCheckinBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels.FullscreenCheckinViewModel

/**
 * Shows the current location and saves it as the check-in answer of the component.
 */
class FullscreenCheckinActivity : BaseDatabindingActivity<FullscreenCheckinViewModel, ActivityFullscreenCheckinBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_fullscreen_checkin

    override fun setupUi() {
        super.setupUi()
        // Without this extra the cast throws, so start the screen through getIntent.
        viewModel.onLoadData(intent.getSerializableExtra(EXTRA_COMPONENT_ID) as ComponentIdItem)
    }

    override fun setupBinding() {
        super.setupBinding()
        binding.btnSave.setOnClickListener { viewModel.onSaveClicked() }
        // Registered after onLoadData has started the request, but LiveData delivers its latest
        // value on start, so an earlier location fix still shows.
        viewModel.location.observe(this) {
            binding.tvLocation.text = "${it.latitude}, ${it.longitude}"
            binding.btnSave.isEnabled = true
        }
        // Any isSaved value finishes the activity.
        viewModel.isSaved.observe(this) { finish() }
    }

    companion object {
        private const val EXTRA_COMPONENT_ID = "component_id"

        fun getIntent(context: Context, componentIdItem: ComponentIdItem): Intent =
            Intent(context, FullscreenCheckinActivity::class.java).putExtra(EXTRA_COMPONENT_ID, componentIdItem)
    }
}
