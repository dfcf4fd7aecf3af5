package ru.zenlelix.topcontrol.buissness.task_progress

import android.location.Location

import io.reactivex.Completable
import io.reactivex.Single

import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainInComponentItem
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData

// A message about one execution of a bulk send; only failures produce one.
data class SendExecutionMessage(val executionId: Int, val shortMsg: String)

// Singles and Completables work when subscribed, on the subscribing thread.
interface ITaskProgressInteractor {

    var isReadOnly: Boolean

    fun isNetworkAvailable(): Boolean

    // Reserve data from Room, else from the server; the first time, the root chains' rows at position 1.
    fun prepareExecution(executionId: Int): Completable

    fun getQuestions(executionId: Int): Single<List<AnsweredQuestionData>>

    fun getComponents(question: AnsweredQuestionData): Single<List<ComponentItem>>

    // Emits whether the component is valid with the answer.
    fun setAnswer(component: ComponentItem, answer: Answer<*>): Single<Boolean>

    suspend fun isComponentValid(component: ComponentItem): Boolean

    fun isExecutionValid(executionId: Int): Single<Boolean>

    // With a network the answers are sent at once.
    fun completeExecution(executionId: Int): Completable

    fun getCompleteExecutionsIds(): Single<List<Int>>

    fun sendAnswers(executionId: Int): Completable

    fun getLocationSingle(): Single<Location>

    fun isRecordingAudio(): Boolean

    fun startRecordingAudio(componentId: ComponentIdItem): Completable

    fun stopRecordingAudio(componentId: ComponentIdItem): Single<String>

    // Seconds; 0 when it can't be read.
    fun getAudioDuration(url: String): Single<Int>

    fun registerInCacheAudioFile(componentId: ComponentIdItem, url: String, duration: Int): Single<AttachmentItem>

    fun addAttachmentInComponent(component: ComponentItem, attachment: AttachmentItem): Single<List<AttachmentItem>>

    fun deteleAttachment(componentId: ComponentIdItem, attachment: AttachmentItem): Single<List<AttachmentItem>>

    fun getAllAttachments(componentId: ComponentIdItem, ids: List<Int>?): Single<List<AttachmentItem>>

    fun startPlayingAudio(path: String, onComplete: () -> Unit)

    fun stopPlayingAudio(path: String)

    fun releaseAudio()

    fun getComponentItem(componentId: ComponentIdItem): Single<ComponentItem>

    fun addChainToChainManager(componentId: ComponentIdItem,
                               chains: List<ChainInComponentItem>,
                               producedChainId: Int): Single<List<ChainInComponentItem>>

    // Makes sure the answered rows of the chain at this position exist.
    fun getIsolatedComponentsCompletable(executionId: Int, chainId: Int, position: Int): Completable

    fun deleteChainToChainManager(component: ComponentItem, chain: ChainInComponentItem): Single<List<ChainInComponentItem>>

    suspend fun getNumericAnswer(executionId: Int, componentId: Int): String?
}
