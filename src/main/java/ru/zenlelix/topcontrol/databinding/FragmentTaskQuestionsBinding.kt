/*
 * Holds the questions container and the documents and complete buttons, found once in the root;
 * setting a variable binds nothing.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import ru.zenlelix.topcontrol.R

class FragmentTaskQuestionsBinding(root: View) : BaseBinding<Any>(root) {
    val llQuestions: LinearLayout = root.findViewById(R.id.ll_questions)
    val btnDocuments: Button = root.findViewById(R.id.btn_documents)
    val btnComplete: Button = root.findViewById(R.id.btn_complete)
}
