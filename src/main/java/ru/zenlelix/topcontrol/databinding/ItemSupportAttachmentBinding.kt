package ru.zenlelix.topcontrol.databinding

import android.net.Uri
import android.view.View
import android.widget.TextView
import ru.zenlelix.topcontrol.BR
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.AttachmentData

class ItemSupportAttachmentBinding(root: View) : BaseBinding<AttachmentData>(root, BR.item) {
    private val tvAttachmentName: TextView = root.findViewById(R.id.tv_attachment_name)
    private val tvAttachmentType: TextView = root.findViewById(R.id.tv_attachment_type)

    override fun bind(data: AttachmentData?) {
        // The file name: the last segment of the server url or of the local uri.
        tvAttachmentName.text = data?.url?.let { Uri.parse(it).lastPathSegment } ?: data?.uri?.lastPathSegment
        tvAttachmentType.text = data?.mimeType
    }
}
