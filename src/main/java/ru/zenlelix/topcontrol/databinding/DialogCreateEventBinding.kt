package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.viewmodels.PlanningViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.dialog_create_event.
 */
class DialogCreateEventBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val spEventType: Spinner = root.findViewById(R.id.sp_event_type)
    @JvmField
    val tvEventDate: TextView = root.findViewById(R.id.tv_event_date)
    @JvmField
    val tvEventStart: TextView = root.findViewById(R.id.tv_event_start)
    @JvmField
    val tvEventFinish: TextView = root.findViewById(R.id.tv_event_finish)
    @JvmField
    val etEventComment: EditText = root.findViewById(R.id.et_event_comment)

    var viewModel: PlanningViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as PlanningViewModel?
        return true
    }

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCreateEventBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_create_event, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): DialogCreateEventBinding = DialogCreateEventBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
