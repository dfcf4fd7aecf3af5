/*
 * Holds the included toolbar layout's views, finding the Toolbar with id tb under root.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import ru.zenlelix.topcontrol.R

class ToolbarIncludeBinding(root: View) : BaseBinding<Any>(root) {
    val tb: Toolbar = root.findViewById(R.id.tb)
}
