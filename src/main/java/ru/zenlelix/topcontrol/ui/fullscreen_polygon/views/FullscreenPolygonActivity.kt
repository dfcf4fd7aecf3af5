/*
 * Starts the point load for the component named in the intent and prints the result in one text
 * view, or a fixed message when the list is empty.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_polygon.views

import android.content.Context
import android.content.Intent

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenPolygonBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.fullscreen_polygon.viewmodels.FullscreenPolygonViewModel

/**
 * The points of the component's polygon, one per line in their order.
 */
class FullscreenPolygonActivity : BaseDatabindingActivity<FullscreenPolygonViewModel, ActivityFullscreenPolygonBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_fullscreen_polygon

    override fun setupUi() {
        super.setupUi()
        // The intent must carry the component id, as getIntent puts it. The non-null cast throws
        // if it is missing.
        viewModel.onLoadData(intent.getSerializableExtra(EXTRA_COMPONENT_ID) as ComponentIdItem)
    }

    override fun setupBinding() {
        super.setupBinding()
        viewModel.points.observe(this) { points ->
            if (points.isEmpty()) {
                binding.tvPoints.setText(R.string.fullscreen_polygon_empty)
            } else {
                // Sorted here by position, so the order the loader returns does not matter. A
                // point at position 2 with latitude 55.1 and longitude 37.2 reads "2. 55.1, 37.2".
                binding.tvPoints.text = points.sortedBy { it.position }
                    .joinToString("\n") { "${it.position}. ${it.latitude}, ${it.longitude}" }
            }
        }
    }

    companion object {
        private const val EXTRA_COMPONENT_ID = "component_id"

        fun getIntent(context: Context, componentIdItem: ComponentIdItem): Intent =
            Intent(context, FullscreenPolygonActivity::class.java).putExtra(EXTRA_COMPONENT_ID, componentIdItem)
    }
}
