/*
 * Holds the counter label and photo view found in the root; no data is bound through bind.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class ActivityFullscreenGalleryBinding(root: View) : BaseBinding<Any>(root) {
    val tvCounter: TextView = root.findViewById(R.id.tv_counter)
    val ivPhoto: ImageView = root.findViewById(R.id.iv_photo)
}
