/*
 * Picasso request handler that turns a local video file or content URI into a single frame bitmap,
 * reported to Picasso as loaded from disk.
 */
package ru.zenlelix.topcontrol.utils.ui

import android.content.ContentResolver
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
     * Takes only the local files and content that load opens; network and resource images are
     * left to Picasso's own handlers.
     */
    override fun canHandleRequest(data: Request): Boolean {
        val scheme = data.uri.scheme
        return scheme == ContentResolver.SCHEME_FILE || scheme == ContentResolver.SCHEME_CONTENT
    }


    override fun load(data: Request, networkPolicy: Int): Result {

        val uri = data.uri

        val file = File(uri.path)
        val bmThumbnail: Bitmap?
        val retriever = MediaMetadataRetriever()
        // Opening through the content resolver serves both file and content URIs; !! throws if no
        // descriptor is returned.
        val parcelFileDescriptor: ParcelFileDescriptor =
            context.contentResolver.openFileDescriptor(data.uri, "r")!!
        bmThumbnail = try {
            // use closes the descriptor once setDataSource returns; finally releases the retriever
            // even when frame extraction throws.
            parcelFileDescriptor.use { retriever.setDataSource(it.fileDescriptor) }
            // Takes the frame closest to 1 microsecond, the start of the video.
            retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST)
        } finally {
            retriever.release()
        }

        return Result(bmThumbnail, Picasso.LoadedFrom.DISK)
    }
}
