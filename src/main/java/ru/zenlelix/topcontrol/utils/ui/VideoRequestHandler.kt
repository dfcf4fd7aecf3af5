package ru.zenlelix.topcontrol.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.File

class VideoRequestHandler(val context: Context) : RequestHandler() {

    var SCHEME_VIDEO = "video"


    /**
     * Returns true for every request, so once registered this handler serves all URIs, whatever
     * their scheme.
     */
    override fun canHandleRequest(data: Request): Boolean {
        val scheme = data.uri.scheme
        return true
    }


    override fun load(data: Request, networkPolicy: Int): Result {

        val uri = data.uri

        val file = File(uri.path)
        val bmThumbnail: Bitmap?
        val retriever = MediaMetadataRetriever()
        val parcelFileDescriptor: ParcelFileDescriptor =
            context.contentResolver.openFileDescriptor(data.uri, "r")!!
        retriever.setDataSource(parcelFileDescriptor.fileDescriptor)
        bmThumbnail =
            retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST).also { retriever.release() }

        return Result(bmThumbnail, Picasso.LoadedFrom.DISK)
    }
}
