/*
 * Exposes only the loading-count label, found in the root view; bind stays empty.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class ActivityTaskProgressBinding(root: View) : BaseBinding<Any>(root) {
    val tvLoadingCount: TextView = root.findViewById(R.id.tv_loading_count)
}
