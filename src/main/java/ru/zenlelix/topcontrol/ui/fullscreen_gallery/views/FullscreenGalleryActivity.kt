/*
 * Shows one gallery item full screen with an "n / total" counter and moves to the next item on
 * each tap. setupUi reads the intent extras to decide which of the three view model loads to
 * start. setupBinding redraws through showPhoto whenever either the list or the index changes.
 * Videos and pictures go through two separate Picasso instances, built in setupUi and shut down in
 * onDestroy.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_gallery.views

import android.content.Context
import android.content.Intent

import com.squareup.picasso.Picasso

import java.io.File

import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.support.AttachmentData
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.databinding.ActivityFullscreenGalleryBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels.FullscreenGalleryViewModel
import ru.zenlelix.topcontrol.utils.ui.VideoRequestHandler

/** One picture at a time, a tap shows the next: a component's or entity value's photos, or the "GALLERY" bundle. */
class FullscreenGalleryActivity : BaseDatabindingActivity<FullscreenGalleryViewModel, ActivityFullscreenGalleryBinding>() {

    private lateinit var picasso: Picasso

    // VideoRequestHandler takes every local file, so videos get a Picasso of their own.
    private lateinit var videoPicasso: Picasso

    override fun getLayoutId(): Int = R.layout.activity_fullscreen_gallery

    override fun setupUi() {
        super.setupUi()
        picasso = Picasso.Builder(this).build()
        videoPicasso = Picasso.Builder(this).addRequestHandler(VideoRequestHandler(this)).build()
        // Null when the intent has no component id, which is the case for the attachment bundle.
        val componentId = intent.getSerializableExtra(EXTRA_COMPONENT_ID) as ComponentIdItem?
        val photoId = intent.getIntExtra(EXTRA_PHOTO_ID, -1)
        // No component id means the attachment list. A component id with an entity extra means
        // that entity value's photos. A component id alone means the component's photos.
        when {
            // A missing list gives an empty gallery, and items of other types are dropped. The
            // start index defaults to 0.
            componentId == null -> viewModel.onLoadAttachments(
                (intent.getSerializableExtra(EXTRA_ATTACHMENTS) as List<*>?).orEmpty().filterIsInstance<AttachmentData>(),
                intent.getIntExtra(EXTRA_SELECTED, 0))
            // Checked by presence rather than by value, because the value read defaults to -1.
            intent.hasExtra(EXTRA_ENTITY_ID) ->
                viewModel.onLoadEntityValuePhotos(componentId, intent.getIntExtra(EXTRA_ENTITY_ID, -1), photoId)
            else -> viewModel.onLoadComponentPhotos(componentId, photoId)
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        binding.ivPhoto.setOnClickListener { viewModel.onNext() }
        // Both fields trigger a redraw, since a change to either one changes what is shown.
        viewModel.photos.observe(this) { showPhoto() }
        viewModel.position.observe(this) { showPhoto() }
    }

    /**
     * Both loaders are shut down here, before the base class teardown.
     */
    override fun onDestroy() {
        picasso.shutdown()
        videoPicasso.shutdown()
        super.onDestroy()
    }

    private fun showPhoto() {
        val photos = viewModel.photos.value.orEmpty()
        // Nothing is drawn until an index exists and falls inside the list. For example, an index
        // of 5 on a 3-item list returns early and leaves the previous picture in place.
        val position = viewModel.position.value ?: return
        val item = photos.getOrNull(position) ?: return
        // One-based for the reader: index 0 of 3 items reads "1 / 3".
        binding.tvCounter.text = "${position + 1} / ${photos.size}"
        val loader = if (item.isVideo) videoPicasso else picasso
        // A local path has no scheme, so it is loaded as a file.
        (if (item.path.startsWith("/")) loader.load(File(item.path)) else loader.load(item.path)).into(binding.ivPhoto)
    }

    /**
     * The attachment and selection keys are read from the Bundle that the "GALLERY" screen key
     * copies into the intent, so whoever builds that Bundle must use these same strings.
     */
    companion object {
        private const val EXTRA_COMPONENT_ID = "component_id"
        private const val EXTRA_ENTITY_ID = "entity_id"
        private const val EXTRA_PHOTO_ID = "photo_id"
        private const val EXTRA_ATTACHMENTS = "ATTACHMENTS_LIST"
        private const val EXTRA_SELECTED = "SELECTED"

        fun getIntentComponentGallery(context: Context, componentIdItem: ComponentIdItem, photoPid: Int): Intent =
            Intent(context, FullscreenGalleryActivity::class.java)
                .putExtra(EXTRA_COMPONENT_ID, componentIdItem)
                .putExtra(EXTRA_PHOTO_ID, photoPid)

        /**
         * Builds the component gallery intent and adds the entity id, which is what switches
         * setupUi to the entity value load.
         */
        fun getIntentEntityValuePhoto(context: Context, componentIdItem: ComponentIdItem, idEntity: Int, photoPid: Int): Intent =
            getIntentComponentGallery(context, componentIdItem, photoPid).putExtra(EXTRA_ENTITY_ID, idEntity)
    }
}
