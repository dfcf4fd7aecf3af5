package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.main.viewmodels.MainViewModel

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.activity_main.
 */
class ActivityMainBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvProfile: TextView = root.findViewById(R.id.tv_profile)

    @JvmField
    val tvStatus: TextView = root.findViewById(R.id.tv_status)

    @JvmField
    val tvCounts: TextView = root.findViewById(R.id.tv_counts)

    @JvmField
    val btnUpdate: Button = root.findViewById(R.id.btn_update)

    @JvmField
    val btnLogout: Button = root.findViewById(R.id.btn_logout)

    @JvmField
    val tasksContainer: FrameLayout = root.findViewById(R.id.tasks_container)

    @JvmField
    val planningPager: ViewPager = root.findViewById(R.id.planning_pager)

    @JvmField
    val btnTasks: Button = root.findViewById(R.id.btn_tasks)

    @JvmField
    val btnPlanning: Button = root.findViewById(R.id.btn_planning)

    var viewModel: MainViewModel? = null
        private set

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as MainViewModel?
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
