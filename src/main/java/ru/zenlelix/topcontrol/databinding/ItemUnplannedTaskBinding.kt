package ru.zenlelix.topcontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.planning.EventItem

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.item_unplanned_task
 * (variables item and position; the texts are bound one way from item).
 */
class ItemUnplannedTaskBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvTaskName: TextView = root.findViewById(R.id.tv_task_name)
    @JvmField
    val tvTaskComment: TextView = root.findViewById(R.id.tv_task_comment)

    private var dirtyFlags = 0L

    var item: EventItem? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or FLAG_ITEM
            }
            notifyPropertyChanged(BR.item)
            super.requestRebind()
        }
    var position: Int? = null

    init {
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.item -> item = value as EventItem?
            BR.position -> position = value as Int?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags and FLAG_ITEM != 0L) {
            val item = item
            tvTaskName.text = item?.name
            tvTaskComment.text = item?.comment
            tvTaskComment.visibility = if (item?.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = FLAG_ITEM
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        private const val FLAG_ITEM = 0x1L

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemUnplannedTaskBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_unplanned_task, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemUnplannedTaskBinding = ItemUnplannedTaskBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
