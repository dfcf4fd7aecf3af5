/*
 * Finds the location label and save button once in the root; bind keeps the empty default, so no
 * data is shown.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class ActivityFullscreenCheckinBinding(root: View) : BaseBinding<Any>(root) {
    val tvLocation: TextView = root.findViewById(R.id.tv_location)
    val btnSave: Button = root.findViewById(R.id.btn_save)
}
