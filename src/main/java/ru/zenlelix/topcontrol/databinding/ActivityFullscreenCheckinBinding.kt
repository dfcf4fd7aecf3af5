package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.fullscreen_checkin.viewmodels.FullscreenCheckinViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.activity_fullscreen_checkin.
 */
class ActivityFullscreenCheckinBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvLocation: TextView = root.findViewById(R.id.tv_location)
    @JvmField
    val btnSave: Button = root.findViewById(R.id.btn_save)

    var viewModel: FullscreenCheckinViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as FullscreenCheckinViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFullscreenCheckinBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_fullscreen_checkin, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityFullscreenCheckinBinding = ActivityFullscreenCheckinBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
