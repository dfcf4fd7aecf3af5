/*
 * Holds only the points label, found once in the root view.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class ActivityFullscreenPolygonBinding(root: View) : BaseBinding<Any>(root) {
    val tvPoints: TextView = root.findViewById(R.id.tv_points)
}
