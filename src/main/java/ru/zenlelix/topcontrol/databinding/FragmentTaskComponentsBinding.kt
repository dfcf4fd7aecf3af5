/*
 * Holds the question title, progress bar, component container and done button. The views are found
 * once in the root, and none is bound from data.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class FragmentTaskComponentsBinding(root: View) : BaseBinding<Any>(root) {
    val tvQuestionTitle: TextView = root.findViewById(R.id.tv_question_title)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    val llComponents: LinearLayout = root.findViewById(R.id.ll_components)
    val btnDone: Button = root.findViewById(R.id.btn_done)
}
