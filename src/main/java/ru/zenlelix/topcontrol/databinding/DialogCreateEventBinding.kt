/*
 * Holds the event type spinner, the date, start and finish labels and the comment field. Because
 * bind is not overridden, setting a variable changes none of them.
 */
package ru.zenlelix.topcontrol.databinding

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import ru.zenlelix.topcontrol.R

class DialogCreateEventBinding(root: View) : BaseBinding<Any>(root) {
    val spEventType: Spinner = root.findViewById(R.id.sp_event_type)
    val tvEventDate: TextView = root.findViewById(R.id.tv_event_date)
    val tvEventStart: TextView = root.findViewById(R.id.tv_event_start)
    val tvEventFinish: TextView = root.findViewById(R.id.tv_event_finish)
    val etEventComment: EditText = root.findViewById(R.id.et_event_comment)
}
