package ru.zenlelix.topcontrol.databinding

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.IssueChange

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.item_support_issue_change
 * (variables item and position; the texts are bound one way from item).
 */
class ItemSupportIssueChangeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvChangeIndex: TextView = root.findViewById(R.id.tv_change_index)
    @JvmField
    val tvChangeText: TextView = root.findViewById(R.id.tv_change_text)
    @JvmField
    val tvChangeAuthor: TextView = root.findViewById(R.id.tv_change_author)

    private var dirtyFlags = 0L

    var item: IssueChange? = null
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
            BR.item -> item = value as IssueChange?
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
            tvChangeIndex.text = item?.index
            tvChangeText.text = item?.text
            // The newest change stands out.
            tvChangeText.setTypeface(null, if (item?.last == true) Typeface.BOLD else Typeface.NORMAL)
            tvChangeAuthor.text = listOfNotNull(item?.author, item?.createdAt).joinToString(", ")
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSupportIssueChangeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_support_issue_change, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemSupportIssueChangeBinding = ItemSupportIssueChangeBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
