package ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components

import androidx.lifecycle.MutableLiveData

import ru.zenlelix.topcontrol.data.models.task.AttachmentItem

/**
 * One recorded track of an audio component; the view plays the file while isPlaying is true.
 */
class AudioComponentItemViewModel(val attachmentItem: AttachmentItem) {

    private val playing = MutableLiveData(false)

    fun isPlaying(): MutableLiveData<Boolean> = playing
}
