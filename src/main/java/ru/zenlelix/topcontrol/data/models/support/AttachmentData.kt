package ru.zenlelix.topcontrol.data.models.support

import android.net.Uri

import java.io.Serializable

// Passed in a Bundle, so the uri is kept as text
class AttachmentData(
    val url: String? = null,
    uri: Uri? = null,
    val mimeType: String? = null
) : Serializable {

    private val uriString: String? = uri?.toString()

    val uri: Uri?
        get() = uriString?.let { Uri.parse(it) }
}
