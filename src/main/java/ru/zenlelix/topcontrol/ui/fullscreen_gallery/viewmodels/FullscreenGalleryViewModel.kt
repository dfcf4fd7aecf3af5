/*
 * Holds the gallery's items and the index of the item shown, as two LiveData fields the screen
 * observes. Photos of a component or an entity value come from the interactor through show(),
 * which also picks the start index by photo id. Attachments passed in are mapped at once. onNext
 * moves the index forward in a loop.
 */
package ru.zenlelix.topcontrol.ui.fullscreen_gallery.viewmodels

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.buissness.fullscreen_gallery.FullscreenGalleryInteractor
import ru.zenlelix.topcontrol.data.models.support.AttachmentData
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.ui.common.viewmodels.BaseLifecycleViewModel

// A file path or an address of one picture; a video shows its first frame.
data class GalleryItem(val path: String, val isVideo: Boolean)

class FullscreenGalleryViewModel : BaseLifecycleViewModel() {

    @Inject
    lateinit var interactor: FullscreenGalleryInteractor

    val photos = MutableLiveData<List<GalleryItem>>()
    val position = MutableLiveData<Int>()

    fun onLoadComponentPhotos(componentId: ComponentIdItem, photoId: Int) {
        show(interactor.getComponentPhotos(componentId), photoId)
    }

    fun onLoadEntityValuePhotos(componentId: ComponentIdItem, entityValueId: Int, photoId: Int) {
        show(interactor.getEntityValuePhotos(componentId, entityValueId), photoId)
    }

    fun onLoadAttachments(attachments: List<AttachmentData>, selected: Int) {
        // The path is the uri when present, else the url, else an empty string. A null mime type
        // counts as not video, and any type starting with "video", such as video/mp4, counts as
        // video.
        photos.value = attachments.map { GalleryItem(it.uri?.toString() ?: it.url.orEmpty(), it.mimeType?.startsWith("video") == true) }
        // Set after photos, so the index refers to the new list. It is not checked against the
        // list's size here.
        position.value = selected
    }

    // From the last back to the first.
    fun onNext() {
        // Example: three items at index 2 give (2 + 1) % 3 = 0. With no list or an empty one
        // nothing changes, which also keeps the modulo away from zero.
        val size = photos.value?.size ?: 0
        if (size > 0) position.value = ((position.value ?: 0) + 1) % size
    }

    // At the first when none has photoId.
    private fun show(source: Single<List<AttachmentItem>>, photoId: Int) {
        sub(source) { list ->
            photos.value = list.map { GalleryItem(it.filePath, it.type == ComponentType.VIDEO) }
            // Example: ids [7, 9, 4] with photoId 9 give index 1. A photoId of -1, the activity's
            // default, gives -1 from indexOfFirst and so 0.
            position.value = list.indexOfFirst { it.id == photoId }.coerceAtLeast(0)
        }
    }
}
