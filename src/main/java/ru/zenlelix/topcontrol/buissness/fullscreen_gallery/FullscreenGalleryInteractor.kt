/*
 * Loads the attachments a full-screen gallery shows. These are either the ones whose ids a
 * component's stored answer lists, or the ones tied to a single entity value.
 */
package ru.zenlelix.topcontrol.buissness.fullscreen_gallery

import io.reactivex.Single

import javax.inject.Inject

import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository

class FullscreenGalleryInteractor @Inject constructor() {
    @Inject lateinit var roomRepository: RoomRepository

    /**
     * The attachments whose ids the component's answer holds.
     */
    fun getComponentPhotos(componentId: ComponentIdItem): Single<List<AttachmentItem>> = Single.fromCallable {
        val answer = roomRepository.getComponentItem(componentId.executionId,
                                                     componentId.answeredPosition,
                                                     componentId.chainId,
                                                     componentId.id).answer
        // A null or non-list value gives an empty id list, and elements that are not Int are
        // dropped. For example, [3, "x", 7] becomes [3, 7].
        val ids = (answer.value as? List<*>).orEmpty().filterIsInstance<Int>()
        roomRepository.getFileAttachments(componentId.executionId, ids)
    }

    /**
     * Returns the repository's Single directly, so unlike getComponentPhotos no read is wrapped in
     * fromCallable here.
     */
    fun getEntityValuePhotos(componentId: ComponentIdItem, entityValueId: Int): Single<List<AttachmentItem>> =
        roomRepository.getAttachmentEntities(componentId.executionId, componentId.id, entityValueId)
}
