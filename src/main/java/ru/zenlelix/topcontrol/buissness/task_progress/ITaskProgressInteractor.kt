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

/**
 * A message about one execution of a bulk send; only failures produce one.
 */
data class SendExecutionMessage(val executionId: Int, val shortMsg: String)

/**
 * Singles and Completables here do their work when subscribed, on the subscribing thread: the
 * caller picks the schedulers.
 */
interface ITaskProgressInteractor {

    /**
     * A read-only execution (opened as completed) takes no new answers.
     */
    var isReadOnly: Boolean

    fun isNetworkAvailable(): Boolean

    /**
     * Reserve data comes from Room, or from the server (then saved to Room) when Room has none.
     * The first time, the answered rows of the root chains are created at position 1.
     */
    fun prepareExecution(executionId: Int): Completable

    /**
     * Answered questions of every chain position, in chain position, then question order.
     */
    fun getQuestions(executionId: Int): Single<List<AnsweredQuestionData>>

    /**
     * Visible components of one answered question, in their order.
     */
    fun getComponents(question: AnsweredQuestionData): Single<List<ComponentItem>>

    /**
     * Saves the answer and emits whether the component is valid with it.
     */
    fun setAnswer(component: ComponentItem, answer: Answer<*>): Single<Boolean>

    /**
     * The component's own validation, with the answers of its chain as the answer provider.
     */
    suspend fun isComponentValid(component: ComponentItem): Boolean

    /**
     * Every visible required component has an answer and every component passes its validation.
     */
    fun isExecutionValid(executionId: Int): Single<Boolean>

    /**
     * Marks the execution complete (ready to send); with a network its answers are sent at once.
     */
    fun completeExecution(executionId: Int): Completable

    fun getCompleteExecutionsIds(): Single<List<Int>>

    /**
     * Uploads the attachments not yet on the server, sends the answers and takes the execution out
     * of the ready-to-send ones.
     */
    fun sendAnswers(executionId: Int): Completable

    fun getLocationSingle(): Single<Location>

    fun isRecordingAudio(): Boolean

    fun startRecordingAudio(componentId: ComponentIdItem): Completable

    /**
     * Emits the path of the recorded file.
     */
    fun stopRecordingAudio(componentId: ComponentIdItem): Single<String>

    /**
     * Duration in seconds; 0 when it can't be read.
     */
    fun getAudioDuration(url: String): Single<Int>

    fun registerInCacheAudioFile(componentId: ComponentIdItem, url: String, duration: Int): Single<AttachmentItem>

    fun addAttachmentInComponent(component: ComponentItem, attachment: AttachmentItem): Single<List<AttachmentItem>>

    fun deteleAttachment(componentId: ComponentIdItem, attachment: AttachmentItem): Single<List<AttachmentItem>>

    fun getAllAttachments(componentId: ComponentIdItem, ids: List<Int>?): Single<List<AttachmentItem>>

    /**
     * onComplete runs when the file ends or can't be played.
     */
    fun startPlayingAudio(path: String, onComplete: () -> Unit)

    /**
     * Stops only when path is the file playing now.
     */
    fun stopPlayingAudio(path: String)

    /**
     * Stops and frees the recorder and the player.
     */
    fun releaseAudio()

    fun getComponentItem(componentId: ComponentIdItem): Single<ComponentItem>

    fun addChainToChainManager(componentId: ComponentIdItem,
                               chains: List<ChainInComponentItem>,
                               producedChainId: Int): Single<List<ChainInComponentItem>>

    /**
     * Makes sure the answered rows of the chain at this position exist.
     */
    fun getIsolatedComponentsCompletable(executionId: Int, chainId: Int, position: Int): Completable

    fun deleteChainToChainManager(component: ComponentItem, chain: ChainInComponentItem): Single<List<ChainInComponentItem>>

    suspend fun getNumericAnswer(executionId: Int, componentId: Int): String?
}
