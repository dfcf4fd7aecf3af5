/*
 * Wraps the included toolbar view in a ToolbarIncludeBinding; nothing else is bound.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import ru.zenlelix.topcontrol.R

class ActivityTaskDetailsBinding(root: View) : BaseBinding<Any>(root) {
    val toolbar = ToolbarIncludeBinding(root.findViewById(R.id.toolbar))
}
