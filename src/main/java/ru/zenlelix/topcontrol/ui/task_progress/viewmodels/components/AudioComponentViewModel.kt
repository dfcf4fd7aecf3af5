/*
 * Shows and edits the audio recordings attached to one component. handleRecording switches between
 * starting and stopping a recording through the interactor. A finished recording passes through a
 * chain: its duration is measured, it is registered in the cache and it is added to the component
 * as an attachment. The returned attachment list then rebuilds urls and the answer is reloaded.
 * Every call goes through sub, so it reports loading to the parent and shows errors through
 * showErrorLiveData.
 */
package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import ru.zenlelix.topcontrol.buissness.task_progress.ITaskProgressInteractor
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.ui.common.loading.LoadingLiveData
import ru.zenlelix.topcontrol.utils.update
import ru.zenlelix.topcontrol.utils.rx.general.RxSchedulersAbs

class AudioComponentViewModel(
    val componentItem: ComponentItem,
    value: List<Int>?,
    inter: ITaskProgressInteractor,
    rxSchedulers: RxSchedulersAbs,
    override val parentLiveData: LoadingLiveData
) : BaseComponentViewModel<List<Int>>(componentItem, value, inter, rxSchedulers, parentLiveData) {

    val isRecording = MutableLiveData<Boolean>()

    val urls = ObservableArrayList<AudioComponentItemViewModel>()

    init {
        // Seeded from the interactor rather than left null, so a recording that is already running
        // is stopped, not restarted, by the next toggle.
        isRecording.value = interactor.isRecordingAudio()
    }

    fun loadAudioTracks() {
        // The current answer value goes with the component id, and the returned attachments
        // replace the whole list.
        sub(interactor.getAllAttachments(component.id, answerLiveData.value)) { list ->
            updateAudioUrls(list)
        }
    }

    fun handleRecording() {
        // A null value counts as not recording, so the first toggle starts a recording.
        if (isRecording.value == true) stopRecordingAudioAndSave()
        else startRecordingAudio()
    }

    /**
     * Saves a running recording when the screen stops, so it is not left unsaved.
     */
    fun onStop() { if (isRecording.value == true) stopRecordingAudioAndSave()}

    private fun startRecordingAudio() {
        sub(interactor.startRecordingAudio(componentItem.id)) { isRecording.value = true }
    }

    private fun stopRecordingAudioAndSave() {
        sub(interactor.stopRecordingAudio(componentItem.id)) { url ->

            val single = interactor.getAudioDuration(url).flatMap {
                interactor.registerInCacheAudioFile(component.id, url, it)
            }.flatMap { attachment ->
                interactor.addAttachmentInComponent(component, attachment)
            }

            // The second sub starts only after the stop call has returned the file url, and
            // isRecording becomes false only once the whole chain succeeds. If any step fails, the
            // error is shown and isRecording stays true.
            sub(single) {
                isRecording.value = false
                updateAudioUrls(it)
                updateAnswer()
            }
        }
    }

    // Toggles playback of the item at pos and stops all the others
    fun startPlaying(pos: Int) {
        // For example, with items [playing, stopped] and pos 0, item 0 becomes stopped and item 1
        // stays stopped; with pos 1 it flips to playing. An out-of-range pos stops every item.
        urls.forEachIndexed { i, model -> model.isPlaying().value = if (i == pos) !(model.isPlaying().value ?: false) else false }
    }

    fun deleteAudio(pos: Int) {
        // An out-of-range position is ignored and no request is made.
        urls.getOrNull(pos)?.let { item ->
            sub(interactor.deteleAttachment(componentItem.id, item.attachmentItem)) {
                updateAnswer()
                updateAudioUrls(it)
                showErrorLiveData.value = null
            }
        }
    }

    private fun updateAnswer() {
        // Copies the stored answer back into component.answer, so later validation sees the list
        // after the change.
        sub(interactor.getComponentItem(componentItem.id)
        ) { component.answer = it.answer }
    }

    override suspend fun isValid(): Boolean {
        // The "fill" event is raised only when there are no recordings and the component is
        // required and editable.
        if (urls.size <= 0 && component.permissionType == null && component.isRequired) {
            showErrorLiveData.value = "fill"
            // Reset right away, so an observer that attaches later does not get the old "fill"
            // event again.
            showErrorLiveData.value = null
            return false
        }

        return super.isValid()
    }

    private fun updateAudioUrls(audioUrls: List<AttachmentItem>) {
        // Items can be deleted only when the component has no permission type.
        audioUrls.forEach { it.canDelete = component.permissionType == null }
        Logger.d("bouxAudio", "audio size ${audioUrls.size}")
        urls.update(
            audioUrls.map {
                AudioComponentItemViewModel(
                    it
                )
            }
        )
    }

}
