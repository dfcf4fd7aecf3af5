package ru.zenlelix.topcontrol.databinding

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.AttachmentData

/**
 * Hand-written in the style of the data-binding compiler's output for R.layout.item_support_attachment
 * (variables item and position; the texts are bound one way from item).
 */
class ItemSupportAttachmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvAttachmentName: TextView = root.findViewById(R.id.tv_attachment_name)
    @JvmField
    val tvAttachmentType: TextView = root.findViewById(R.id.tv_attachment_type)

    private var dirtyFlags = 0L

    var item: AttachmentData? = null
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
            BR.item -> item = value as AttachmentData?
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
            // The file name: the last segment of the server url or of the local uri.
            tvAttachmentName.text = item?.url?.let { Uri.parse(it).lastPathSegment } ?: item?.uri?.lastPathSegment
            tvAttachmentType.text = item?.mimeType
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSupportAttachmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_support_attachment, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): ItemSupportAttachmentBinding = ItemSupportAttachmentBinding(DataBindingUtil.getDefaultComponent(), view)
    }
}
