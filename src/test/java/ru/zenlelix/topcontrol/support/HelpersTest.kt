/*
 * Calls shared helpers directly and checks their results. The helpers are TopUtils geometry and
 * colour functions, EntityValuePhotoItem's preview fields, AutoClearedValueWithSubscription's
 * lifecycle hooks, and VideoRequestHandler. Video frames come from Robolectric's media retriever
 * shadow, so the gallery can show a frame without a real decoder.
 */
package ru.zenlelix.topcontrol.support

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.squareup.picasso.Request
import java.io.File
import java.io.FileDescriptor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.data.models.support.AttachmentData
import ru.zenlelix.topcontrol.data.models.task.EntityValuePhotoItem
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.views.FullscreenGalleryActivity
import ru.zenlelix.topcontrol.utils.lifecycle.AutoClearedValueWithSubscription
import ru.zenlelix.topcontrol.utils.lifecycle.ISubscription
import ru.zenlelix.topcontrol.utils.ui.TopUtils
import ru.zenlelix.topcontrol.utils.ui.VideoRequestHandler

/** TopUtils, EntityValuePhotoItem, AutoClearedValue and the gallery's video frames as public calls. */
class HelpersTest : ServerTest() {

    @Test
    fun topUtilsAndPhotoItem() {
        val o = GeoPoint(0.0, 0.0)
        // Rounded to six decimals to drop floating noise: due east gives 90, due west 270 and due
        // north 0.
        assertEquals(listOf(90.0, 270.0, 0.0), listOf(GeoPoint(0.0, 1.0), GeoPoint(0.0, -1.0), GeoPoint(1.0, 0.0)).map { Math.round(TopUtils.getBearing(o, it) * 1e6) / 1e6 })
        assertEquals(true, TopUtils.assertNotNull("T", 1, ""))
        // With a null value the helper throws, and its message joins the name and the arguments.
        assertEquals("invalid server format T 1 ", assertThrows(Throwable::class.java) { TopUtils.assertNotNull("T", 1, null) }.message)
        // Alpha 200 scaled by 0.5 gives 100, and the colour channels stay as they were.
        assertEquals(Color.argb(100, 10, 20, 30), TopUtils.adjustAlpha(Color.argb(200, 10, 20, 30), 0.5f))
        // Three URLs give preview "a" and "+ 2" for the other two; an empty list gives a null
        // preview and an empty title.
        assertEquals(listOf("a", "+ 2", null, ""), listOf(listOf("a", "b", "c"), emptyList()).flatMap { EntityValuePhotoItem(1, it).run { listOf(previewUrl, countTitle) } })
    }

    @Test
    fun autoClearedValueFollowsLifecycle() {
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val calls = mutableListOf<String>()
        val v = AutoClearedValueWithSubscription<ISubscription>()
        // The value is bound while the activity is resumed, so the first subscribe happens here.
        v.setValue(c.get(), ::app, object : ISubscription {
            override fun subscribe() { calls += "s" }
            override fun unsubscribe() { calls += "u" }
        })
        c.pause().resume().pause().stop().destroy()
        // Pause unsubscribes and resume subscribes again; stop and destroy add no calls.
        assertEquals("susu", calls.joinToString(""))
        // After destroy the value is cleared, and reading it throws.
        assertThrows(IllegalStateException::class.java) { v.getValue(c.get(), ::app) }
    }

    @Test
    fun galleryShowsFrameOfVideo() {
        // Maps every file descriptor to the key "video", so the frame added next is returned for
        // any opened file.
        DataSource.setFileDescriptorTransform { _, _ -> "video" }
        ShadowMediaMetadataRetriever.addFrame(FileDescriptor(), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        val file = File(app.filesDir, "v.mp4").apply { writeText("mp4") }
        val intent = Intent(app, FullscreenGalleryActivity::class.java)
            .putExtra("ATTACHMENTS_LIST", arrayListOf(AttachmentData(uri = Uri.fromFile(file), mimeType = "video/mp4")))
        val photo = Robolectric.buildActivity(FullscreenGalleryActivity::class.java, intent).setup().get().findViewById<ImageView>(R.id.iv_photo)
        // The frame loads asynchronously; this polls for up to 100 rounds until a drawable
        // appears.
        repeat(100) { if (photo.drawable == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        // Width 4 is the width of the 4×3 frame.
        assertEquals(4, (photo.drawable as BitmapDrawable).bitmap.width)
        val handler = VideoRequestHandler(app)
        val request = { uri: String -> Request.Builder(Uri.parse(uri)).build() }
        // Web and resource URIs are left to other handlers.
        assertEquals(listOf(false, false), listOf("https://h/a.png", "android.resource://p/1").map { handler.canHandleRequest(request(it)) })
        // Counts this process's open descriptors before and after 20 loads; growth under 10 means
        // each load releases its file.
        val fds = File("/proc/self/fd").list()!!.size
        repeat(20) { handler.load(request(Uri.fromFile(file).toString()), 0) }
        assertTrue(File("/proc/self/fd").list()!!.size < fds + 10)
    }
}
