/*
 * Holds the template container and the empty-state label, found once in the root view.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class FragmentPaperTemplateBinding(root: View) : BaseBinding<Any>(root) {
    val llTemplates: LinearLayout = root.findViewById(R.id.ll_templates)
    val tvEmpty: TextView = root.findViewById(R.id.tv_empty)
}
