/*
 * Exposes only the unplanned list, found once in the root view.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.zenlelix.topcontrol.R

class FragmentUnplannedBinding(root: View) : BaseBinding<Any>(root) {
    val rvUnplanned: RecyclerView = root.findViewById(R.id.rv_unplanned)
}
