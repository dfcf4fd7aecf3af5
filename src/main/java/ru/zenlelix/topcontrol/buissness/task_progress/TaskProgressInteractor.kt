/*
 * Runs a task execution on the device. It creates the answered rows in Room, serves questions and
 * components, stores answers and checks validity, uploads attachments and sends the answers, and
 * handles location, audio recording, playback and attachment lists. Most methods wrap blocking
 * RoomRepository calls in Single.fromCallable or Completable.fromAction. prepareExecution must
 * complete before questions are read, because it creates the root chains' rows at position 1; rows
 * for produced chains come later through createChainRows. The recorder, player and their paths are
 * mutable state shared by the audio methods.
 */
package ru.zenlelix.topcontrol.buissness.task_progress

import android.location.Location
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.answers.AudioAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainInComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainManagerAnswer
import ru.zenlelix.topcontrol.data.repositories.api.ApiRepository
import ru.zenlelix.topcontrol.data.repositories.api.models.requests.task.ServerAnswersRequest
import ru.zenlelix.topcontrol.data.repositories.location.LocationRepository
import ru.zenlelix.topcontrol.data.repositories.room.RoomRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.utils.FileUtils

// The execution's answers for the server; attachment answers name uploaded files by server id.
fun buildAnswersRequest(roomRepository: RoomRepository, executionId: Int): ServerAnswersRequest {
    // Loads the execution's answered chain, question and component rows in one call.
    val (chains, questions, components) = roomRepository.getAnsweredData(executionId)
    // Maps local attachment id to server id. A serverId that is still null maps to null, so the ?:
    // below keeps that local id. For example, listAnswer [4, 7], with 4 uploaded as 901 and 7 not
    // yet uploaded, becomes [901, 7].
    val serverIds = roomRepository.getFileAttachments(executionId).associate { it.id to it.serverId }
    // Rewrites the loaded rows in place, and only audio, photo and video rows. sendAnswers builds
    // the request only after its uploads, so their server ids are already stored.
    components.filter { it.componentType in ATTACHMENT_TYPES }.forEach { component ->
        component.listAnswer = component.listAnswer?.map { serverIds[it] ?: it }
    }
    return ServerAnswersRequest(chains, questions, components)
}

/**
 * Component types whose list answers hold attachment ids.
 */
private val ATTACHMENT_TYPES = setOf(ComponentType.AUDIO, ComponentType.PHOTO, ComponentType.VIDEO)

class TaskProgressInteractor @Inject constructor() : ITaskProgressInteractor {
    @Inject lateinit var apiRepository: ApiRepository
    @Inject lateinit var roomRepository: RoomRepository
    @Inject lateinit var locationRepository: LocationRepository

    // Only stored here; nothing in this class reads it.
    override var isReadOnly = false

    // @Volatile, so a thread calling isRecordingAudio sees the latest value written by a start,
    // stop or release that ran on another thread.
    @Volatile private var recorder: MediaRecorder? = null
    // Read by stopRecordingAudio and not cleared when recording stops.
    private var recordingPath: String? = null
    private var player: MediaPlayer? = null
    // Lets stopPlayingAudio ignore a request for a path other than the one playing.
    private var playingPath: String? = null

    override fun isNetworkAvailable(): Boolean = apiRepository.isNetworkAvailable()

    // Two independent steps in one blocking action: first make sure the reserve data is in Room,
    // then make sure answered chain rows exist.
    override fun prepareExecution(executionId: Int): Completable = Completable.fromAction {
        if (roomRepository.getExecution(executionId).isEmpty()) {
            // blockingGet rethrows a server error, and fromAction turns it into an error of this
            // Completable.
            val reserveData = apiRepository.getExecution(executionId).blockingGet()
            roomRepository.saveReserveData(reserveData).blockingAwait()
            // A restored task brings the answers it was left with.
            reserveData.savedAnsweredData?.let { (chains, questions, components) ->
                roomRepository.setAnsweredData(chains, questions, components)
            }
        }
        // Rows are created only when the execution has no answered chain at all. A second call, or
        // chain rows restored just above, therefore leaves the existing rows untouched.
        if (roomRepository.getAnsweredChains(executionId).isEmpty()) {
            // Read back from Room, so this works both after the download above and when the
            // execution was already stored.
            val reserveData = roomRepository.loadReserveData(executionId).blockingGet()
            // Chains that a chain manager produces get their rows only when one is added.
            val producedChains = reserveData.selectedChains.map { it.producedChainId }
            // For example, with chains 1, 2 and 3 and a selected chain producing 3, rows are made
            // for 1 and 2 at position 1, and 3 waits for a chain manager.
            reserveData.chains
                .filter { it.id !in producedChains }
                .forEach { createChainRows(reserveData, it.id, ROOT_POSITION) }
        }
    }

    override fun getQuestions(executionId: Int): Single<List<AnsweredQuestionData>> =
        Single.fromCallable { questions(executionId) }

    override fun getComponents(question: AnsweredQuestionData): Single<List<ComponentItem>> =
        Single.fromCallable { components(question) }

    override fun setAnswer(component: ComponentItem, answer: Answer<*>): Single<Boolean> =
        Single.fromCallable {
            // The answer is stored first, so validate reads it back from Room.
            roomRepository.setAnswer(component.id, answer)
            validate(component)
        }

    // Moved to Dispatchers.IO because validate makes blocking Room calls.
    override suspend fun isComponentValid(component: ComponentItem): Boolean =
        withContext(Dispatchers.IO) { validate(component) }

    override fun isExecutionValid(executionId: Int): Single<Boolean> = Single.fromCallable {
        // Every visible component of every question shown must pass, and the check stops at the
        // first failure. all is true on an empty list, so an execution with no questions counts as
        // valid.
        questions(executionId).flatMap(::components).all(::validate)
    }

    // The complete flag is saved before any send, and sendAnswers clears it once the server
    // accepts.
    override fun completeExecution(executionId: Int): Completable =
        roomRepository.markExecutionComplete(executionId, true)
            .andThen(Completable.defer {
                // Without a network the execution stays marked for the bulk send.
                if (isNetworkAvailable()) sendAnswers(executionId) else Completable.complete()
            })

    override fun getCompleteExecutionsIds(): Single<List<Int>> = roomRepository.getCompleteExecutionsIds()

    // Deferred, so the attachment list is read at subscribe time rather than when the Completable
    // is built.
    override fun sendAnswers(executionId: Int): Completable = Completable.defer {
        // Only local files not yet uploaded: a serverId marks a finished upload, and fromServer
        // files need no upload. A repeated send therefore skips what already got through.
        val notUploaded = roomRepository.getFileAttachments(executionId).filter { it.serverId == null && !it.fromServer }
        // Uploads run one at a time, in order. The first failed upload ends the chain before any
        // answers are sent.
        Observable.fromIterable(notUploaded)
            .concatMapCompletable { local ->
                upload(local).doOnSuccess { uploaded ->
                    roomRepository.setFileAttachment(AttachmentItem(local.id, local.filePath, local.type, local.executionId,
                        local.componentId, fromServer = false, serverPath = uploaded.serverPath,
                        serverId = uploaded.serverId, metadata = local.metadata))
                }.ignoreElement()
            }
            .andThen(Single.fromCallable { buildAnswersRequest(roomRepository, executionId) })
            .flatMap { apiRepository.sendAnswers(executionId, it) }
            .flatMapCompletable { accepted ->
                if (accepted) roomRepository.markExecutionComplete(executionId, false)
                else Completable.error(Throwable("Сервер не принял ответы"))
            }
    }

    override fun getLocationSingle(): Single<Location> =
        locationRepository.getLocation(LOCATION_INTERVAL_MS).firstOrError()

    override fun isRecordingAudio(): Boolean = recorder != null

    override fun startRecordingAudio(componentId: ComponentIdItem): Completable = Completable.fromAction {
        // Recordings go to the audio folder under documents. mkdirs does nothing when the folder
        // already exists.
        val dir = File(FileUtils.documentsDirectory(), AUDIO_DIR).apply { mkdirs() }
        // The name carries the execution id, component id and start time in milliseconds, for
        // example audio_5_12_<ms>.m4a, so recordings for one component differ unless they start in
        // the same millisecond.
        val path = File(dir, "audio_${componentId.executionId}_${componentId.id}_${System.currentTimeMillis()}.m4a").absolutePath
        // MediaRecorder needs this order: source, format, encoder, file, then prepare before
        // start. recorder is assigned only after all of these succeed, so a failed start leaves it
        // unchanged.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(path)
            prepare()
            start()
        }
        recordingPath = path
    }

    override fun stopRecordingAudio(componentId: ComponentIdItem): Single<String> = Single.fromCallable {
        // With no recording running, the Single fails.
        val current = recorder ?: throw IllegalStateException("Запись не идет")
        // stop can throw, for example when almost nothing was recorded. release and clearing
        // recorder still run, and the error reaches the subscriber.
        try {
            current.stop()
        } finally {
            current.release()
            recorder = null
        }
        recordingPath!!
    }

    override fun getAudioDuration(url: String): Single<Int> = Single.fromCallable {
        val retriever = MediaMetadataRetriever()
        try {
            // An unreadable source makes setDataSource throw a RuntimeException, which the catch
            // below turns into 0.
            retriever.setDataSource(url)
            ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000).toInt()
        } catch (e: RuntimeException) {
            Logger.e(e)
            0
        } finally {
            retriever.release()
        }
    }

    override fun registerInCacheAudioFile(componentId: ComponentIdItem, url: String, duration: Int): Single<AttachmentItem> =
        Single.fromCallable {
            // The next id is one more than the largest attachment id of this execution, or 1 when
            // there are none; ids 3 and 7 give 8.
            val id = (roomRepository.getFileAttachments(componentId.executionId).maxOfOrNull { it.id } ?: 0) + 1
            val item = AttachmentItem(id, url, ComponentType.AUDIO, componentId.executionId, componentId.id,
                fromServer = false, metadata = AttachmentItem.makeDurationMetadata(duration))
            roomRepository.setFileAttachment(item)
            item
        }

    override fun addAttachmentInComponent(component: ComponentItem, attachment: AttachmentItem): Single<List<AttachmentItem>> =
        Single.fromCallable {
            // The component must carry an AudioAnswer; any other answer type throws
            // ClassCastException and fails the Single.
            val answer = component.answer as AudioAnswer
            // Appends the id to the answer's list, with null taken as empty, and mutates the
            // passed component's answer object.
            answer.value = answer.value.orEmpty() + attachment.id
            roomRepository.setAnswer(component.id, answer)
            // Returns the attachments for exactly the ids now in the answer.
            roomRepository.getFileAttachments(component.id.executionId, answer.value.orEmpty())
        }

    override fun deteleAttachment(componentId: ComponentIdItem, attachment: AttachmentItem): Single<List<AttachmentItem>> =
        Single.fromCallable {
            // Reads the component afresh from Room instead of taking it from a caller.
            val answer = componentItem(componentId).answer as AudioAnswer
            // List minus drops only the first occurrence of the id.
            answer.value = answer.value.orEmpty() - attachment.id
            roomRepository.setAnswer(componentId, answer)
            roomRepository.deleteFileAttachment(attachment)
            // Files marked fromServer are left on disk.
            if (!attachment.fromServer) File(attachment.filePath).delete()
            roomRepository.getFileAttachments(componentId.executionId, answer.value.orEmpty())
        }

    override fun getAllAttachments(componentId: ComponentIdItem, ids: List<Int>?): Single<List<AttachmentItem>> =
        Single.fromCallable { roomRepository.getFileAttachments(componentId.executionId, ids.orEmpty()) }

    override fun startPlayingAudio(path: String, onComplete: () -> Unit) {
        // Any earlier playback is released first, so the instance holds one player at a time.
        releasePlayer()
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                // When playback ends on its own, the player is released before onComplete runs.
                setOnCompletionListener {
                    releasePlayer()
                    onComplete()
                }
                // prepare is synchronous, so a bad path throws here and lands in the catch.
                prepare()
                start()
            }
            playingPath = path
        } catch (e: Exception) {
            Logger.e(e)
            releasePlayer()
            onComplete()
        }
    }

    override fun stopPlayingAudio(path: String) {
        if (path == playingPath) releasePlayer()
    }

    override fun releaseAudio() {
        releasePlayer()
        // Releases the recorder without calling stop; isRecordingAudio turns false.
        recorder?.release()
        recorder = null
    }

    override fun getComponentItem(componentId: ComponentIdItem): Single<ComponentItem> =
        Single.fromCallable { componentItem(componentId) }

    override fun addChainToChainManager(componentId: ComponentIdItem, chains: List<ChainInComponentItem>,
                                        producedChainId: Int): Single<List<ChainInComponentItem>> =
        Single.fromCallable {
            // The list returned is re-read from Room after the add, and the answer must be a
            // ChainManagerAnswer.
            roomRepository.addChainForChainManager(componentId, chains, producedChainId)
            (componentItem(componentId).answer as ChainManagerAnswer).value.orEmpty()
        }

    override fun getIsolatedComponentsCompletable(executionId: Int, chainId: Int, position: Int): Completable =
        Completable.fromAction {
            // Rows are created only when that chain and position have no answered components yet.
            if (roomRepository.getAnsweredComponents(executionId, position, chainId).isEmpty()) {
                createChainRows(roomRepository.loadReserveData(executionId).blockingGet(), chainId, position)
            }
        }

    override fun deleteChainToChainManager(component: ComponentItem, chain: ChainInComponentItem): Single<List<ChainInComponentItem>> =
        Single.fromCallable {
            // Unlike addChainToChainManager, the list comes from the component object passed in,
            // not from a fresh Room read.
            roomRepository.deleteChainForChainManager(component, chain)
            (component.answer as ChainManagerAnswer).value.orEmpty()
        }

    override suspend fun getNumericAnswer(executionId: Int, componentId: Int): String? =
        roomRepository.getNumericAnswer(executionId, componentId)

    // The four parts of a ComponentIdItem form the key: execution, position, chain and component
    // id.
    private fun componentItem(id: ComponentIdItem): ComponentItem =
        roomRepository.getComponentItem(id.executionId, id.answeredPosition, id.chainId, id.id)

    // Root chains' questions and those of positions a chain manager still holds (deleted chains drop out).
    private fun questions(executionId: Int): List<AnsweredQuestionData> {
        // Chains that a selected chain produces.
        val producedChains = roomRepository.getSelectedChainByExecutionId(executionId).map { it.producedChainId }.toSet()
        // Positions listed in any chain manager's answer. A produced chain's questions are shown
        // only at these positions.
        val heldPositions = roomRepository.getAllAnsweredComponentsForExecution(executionId)
            .filter { it.componentType == ComponentType.CHAIN_MANAGER }
            .flatMap { it.listAnswer.orEmpty() }
            .toSet()
        // For example, with chain 3 produced and managers holding [2, 4], chain 3's questions at
        // positions 2 and 4 stay and one at 3 drops; other chains' questions stay. Results are
        // sorted by answered position, then question position.
        return roomRepository.getAnsweredQuestions(executionId)
            .filter { it.chainId !in producedChains || it.answeredPosition in heldPositions }
            .sortedWith(compareBy({ it.answeredPosition }, { it.position }))
    }

    private fun components(question: AnsweredQuestionData): List<ComponentItem> =
        roomRepository.getAnsweredComponents(question.executionId, question.answeredPosition, question.chainId)
            .filter { it.questionId == question.id && it.isVisible }
            .sortedBy { it.position }
            .map { roomRepository.getComponentItem(it.executionId, it.answeredPosition, it.chainId, it.id) }

    private fun validate(component: ComponentItem): Boolean {
        // Loads the execution's answered rows for the component's chain; the component checks
        // itself, looking up other components' answers by id in that list.
        val answered = roomRepository.getAnsweredComponentByExecutionId(component.id.executionId, component.id.chainId)
        // with makes RoomRepository the receiver, which getAnswerByComponent needs as a member
        // extension on the list.
        return component.isValid { id -> with(roomRepository) { answered.getAnswerByComponent(id) } }
    }

    // The rows RoomRepository.addChainForChainManager makes; a chain manager also gets its produced chain id.
    private fun createChainRows(reserveData: ReserveData, chainId: Int, position: Int) {
        val executionId = reserveData.execution.id
        // Copies the template questions of this chain to rows at the given position.
        val questions = reserveData.questions.orEmpty().filter { it.chainId == chainId }.map {
            AnsweredQuestionData(id = it.id, chainId = chainId, answeredPosition = position, executionId = executionId,
                title = it.title, description = it.description, position = it.position)
        }
        val components = reserveData.components.filter { it.chainId == chainId }.map {
            AnsweredComponentData(id = it.id, chainId = chainId, answeredPosition = position, questionId = it.questionId,
                executionId = executionId, header = it.header, isRequired = it.isRequired,
                componentType = it.componentType, startTime = System.currentTimeMillis() / 1000, position = it.position,
                isNeedGeo = it.isNeedGeo, geoData = GeoData.makeGeoDataByValue(it.geoValue)).apply {
                // A chain manager row takes as its numeric answer the chain it produces, found as
                // the selected entry whose chainId is this chain (null if there is none). Its list
                // of held positions starts empty.
                if (componentType == ComponentType.CHAIN_MANAGER) {
                    numericAnswer = reserveData.selectedChains.firstOrNull { selected -> selected.chainId == chainId }
                        ?.producedChainId?.toDouble()
                    listAnswer = emptyList()
                }
            }
        }
        val chain = ChainInComponentItem(id = chainId, executionId = executionId, position = position).parse()
        // Writes the chain, questions and components in a single call.
        roomRepository.setAnsweredData(listOf(chain), questions, components)
    }

    // Any type other than audio or video is sent as a photo.
    private fun upload(attachment: AttachmentItem): Single<AttachmentItem> = when (attachment.type) {
        ComponentType.AUDIO -> apiRepository.sendAudio(attachment)
        ComponentType.VIDEO -> apiRepository.sendVideo(attachment)
        else -> apiRepository.sendPhoto(attachment)
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        // Cleared together with player, so stopPlayingAudio ignores a path that has finished.
        playingPath = null
    }

    companion object {
        /**
         * The position that prepareExecution gives the root chains' rows.
         */
        const val ROOT_POSITION = 1
        const val LOCATION_INTERVAL_MS = 1000L
        const val AUDIO_DIR = "audio"
    }
}
