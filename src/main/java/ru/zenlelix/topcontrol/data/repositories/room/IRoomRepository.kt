/*
 * Declares the storage contract for tasks, map markers, location points, execution templates,
 * answers, attachments, statuses and navigation screens. Methods come in three styles.
 * Completable, Single and Flowable results report completion, a value or an error through the
 * returned RxJava stream. Plain return types hand the result straight back to the caller. The
 * suspend methods have to be called from a coroutine. Most lookups are keyed by an execution id,
 * while the track and polygon methods take a ComponentIdItem instead.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import android.location.Location

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.data.models.task.*
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainInComponentItem
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.models.tasks.MarkerItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.*
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.*
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.*

interface IRoomRepository {

    // Two overloads: one takes a nullable list of tasks, the other a type string. Each reports its
    // outcome through the returned Completable.
    fun clearTasks(tasks: List<TaskItem>?): Completable

    fun clearTasks(type: String): Completable

    fun saveTask(taskItem: TaskItem): Completable

    // The type argument has a counterpart in TaskDbItem. That class stores a nullable type on the
    // task row and on every measure, dimension, track, polygon and file row it builds.
    fun saveTasks(list: List<TaskItem>?, type: String): Completable

    fun saveTasks(list: List<TaskItem>?): Completable

    // A Single cannot emit null, so this form can only report a missing task as an error.
    // loadTaskOrEmpty returns a list instead, where an absent task can show up as an empty list.
    fun loadTask(executionId: Int): Single<TaskItem>

    fun loadTaskOrEmpty(executionId: Int): Single<List<TaskItem>>

    // Returns the list directly rather than through a Single, so the caller waits for the result
    // on its own thread.
    fun getSavedTasksWithPlannedTimeInterval(from: Long, to: Long): List<TaskItem>

    fun updateTaskStatusToInProgress(executionId: Int): Completable

    @Deprecated("old logic")
    fun saveMarkers(markers: List<MarkerItem>, type: String): Completable

    // ExecutionDao reads location rows ordered by time, so the time value passed here decides
    // where the point appears when the points are read back.
    fun saveLocation(id: Int, trackId: Int, lat: Double, lon: Double, time: Long, speed: Float, accuracy: Float, pointType: String): Completable

    fun getLocationData(): Single<List<LocationData>>

    fun getLocationData(trackId: Int): Single<List<LocationData>>

    // The count comes wrapped in a Single. ExecutionDao.getLocationDataSize counts every row of
    // the locations table, whatever its track.
    fun getLocationDataSize(): Single<Int>

    fun deleteLocationData(): Completable

    fun deleteExecutionById(executionId: Int): Completable

    fun loadSavedMarkers(type: String, ids: List<Int>): Single<List<MarkerItem>>

    fun loadSavedMarkers(type: String): Single<List<MarkerItem>>

    fun loadSavedTasks(type: String): Single<List<TaskItem>>

    // Returns a nullable Location directly, so callers must handle null before reading a position.
    fun getTaskLocation(executionId: Int): Location?

    fun loadAllSavedDeletableTasks(): Single<List<TaskItem>>

    fun clearAllData(): Completable

    fun saveReserveData(reserveData: ReserveData): Completable

    fun loadReserveData(executionId: Int): Single<ReserveData>

    fun getChainsData(executionId: Int): List<ChainData>

    // The three lists match the Triple returned by getAnsweredData, in the same order: chains,
    // questions, components.
    fun setAnsweredData(chains: List<AnsweredChainData>, questions: List<AnsweredQuestionData>, components: List<AnsweredComponentData>)

    fun getAnsweredData(executionId: Int): Triple<List<AnsweredChainData>, List<AnsweredQuestionData>, List<AnsweredComponentData>>

    fun getAllAnsweredComponentsForExecution(executionId: Int): List<AnsweredComponentData>

    fun getAnsweredChains(executionId: Int): List<AnsweredChainData>

    fun getAnsweredChains(executionId: Int, chainId: Int, positions: List<Int>): List<AnsweredChainData>

    fun getAnsweredQuestions(executionId: Int): List<AnsweredQuestionData>

    // One chain id can have rows at several answered positions; the DAO has a query taking a list
    // of positions for a single chain. So chainId alone does not pick one answer set, and
    // answeredPosition narrows it down.
    fun getColorAnsweredQuestion(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int): String?

    fun getAnsweredComponents(executionId: Int, answeredPosition: Int, chainId: Int): List<AnsweredComponentData>

    // The overload without questionId cannot tell apart components that share an id under
    // different questions. Both overloads return lists, so callers must handle zero or several
    // matches.
    fun getAnsweredComponent(executionId: Int, answeredPosition: Int, chainId: Int, questionId: Int, componentId: Int): List<AnsweredComponentData>

    fun getAnsweredComponent(executionId: Int, answeredPosition: Int, chainId: Int, componentId: Int): List<AnsweredComponentData>

    // Returns a non-null String, while the DAO query of the same name yields String?. An
    // implementation built on that query therefore has to turn a missing answer into some string.
    suspend fun getStringAnswer(executionId: Int, componentId: Int): String

    // Returns the numeric answer as a String, whereas ExecutionDao.getNumericAnswer yields
    // Double?. Both the number-to-text conversion and the missing case fall to the implementation.
    suspend fun getNumericAnswer(executionId: Int, componentId: Int): String

    // Returns a non-null ComponentItem, so a lookup that finds nothing cannot be signalled through
    // the return value.
    fun getComponentItem(executionId: Int, answeredPosition: Int, chainId: Int, componentId: Int): ComponentItem

    fun getComponentsData(executionId: Int): List<ComponentData>

    fun getSelectedChainByExecutionId(executionId: Int): List<SelectedChainData>

    fun getComponentParams(executionId: Int, componentId: Int): List<ComponentParamsData>

    fun getComponentParamsForExecution(executionId: Int): List<ComponentParamsData>

    suspend fun getComponentParamsData(executionId: Int, componentId: Int): List<ComponentParamsData>

    fun getEntity(executionId: Int, componentId: Int): List<EntityData>

    fun getEntityForExecution(executionId: Int): List<EntityData>

    fun saveStatuses(items: List<StatusData>, transitions: List<StatusTransitData>)

    fun getStatuses(ids: List<Int>): List<StatusData>

    fun getStatuses(): List<StatusData>

    fun getStatusTransits(fromStatusId: Int): List<StatusTransitData>

    fun addStatusAction(action: StatusAction): Completable

    fun getStatusActions(): Single<List<StatusAction>>

    fun clearStatusActions()

    fun getEntityValues(executionId: Int, componentId: Int): List<EntityValueData>

    fun getEntityValuesForExecution(executionId: Int): List<EntityValueData>

    fun getAttachmentEntities(executionId: Int, componentId: Int, entityValueId: Int): Single<List<AttachmentItem>>

    // Answer<*> accepts an answer with any payload type. The component it belongs to is named by
    // the ComponentIdItem.
    fun setAnswer(id: ComponentIdItem, answer: Answer<*>)

    fun saveComponents(components: List<AnsweredComponentData>)

    fun updateAnswerGeoData(id: ComponentIdItem, answer: Answer<*>)

    fun addChainForChainManager(id: ComponentIdItem, chains: List<ChainInComponentItem>, producedChainId: Int)

    fun deleteChainForChainManager(component: ComponentItem, chain: ChainInComponentItem)

    fun getFileAttachments(executionId: Int, ids: List<Int>): List<AttachmentItem>

    fun getFileAttachments(executionId: Int): List<AttachmentItem>

    fun setFileAttachment(fileAttachmentData: AttachmentItem)

    fun deleteFileAttachment(attachment: AttachmentItem)

    // Two overloads. One takes a Triple of three doubles and no time. The other takes latitude and
    // longitude separately plus an explicit time.
    fun setTrackPoint(id: ComponentIdItem, coord: Triple<Double, Double, Double>, speed: Float)

    fun setTrackPoint(id: ComponentIdItem, lattitude: Double, longitude: Double, speed: Float, time: Long)

    fun clearTrackPoints(id: ComponentIdItem)

    fun setPolygonItem(id: ComponentIdItem, item: PolygonPointItem)

    fun updatePolygonItem(id: ComponentIdItem, item: PolygonPointItem)

    // Returns a Flowable, so the subscriber can keep receiving lists while it stays subscribed.
    // getTrackPointsItems returns a single snapshot instead.
    fun listenTrackPointsItems(id: ComponentIdItem): Flowable<List<TrackPointItem>>

    fun getTrackPointsItems(id: ComponentIdItem): List<TrackPointItem>

    fun getPolygonPointItems(id: ComponentIdItem): List<PolygonPointItem>

    fun deleteTrackPointsItems(id: ComponentIdItem)

    fun getOutputTrackPointsItems(id: ComponentIdItem): List<TrackPointItem>

    fun deletePolygonPointItems(id: ComponentIdItem, item: PolygonPointItem)

    fun getPolygonPoints(id: ComponentIdItem): List<Pair<Double, Double>>

    fun saveScreens(screens: List<ScreenItem>)

    fun getScreens(): Single<List<ScreenItem>>

    // isReadyToSend is passed explicitly. ExecutionDao.geExecutionsComplete selects executions
    // whose ready_to_send column equals 1.
    fun markExecutionComplete(executionId: Int, isReadyToSend: Boolean): Completable

    fun getCompleteExecutionsIds(): Single<List<Int>>

    // validationItem and colorSettings are both nullable, so an implementation must build an
    // answer when either is absent.
    fun generateAnswer(answeredComponentData: AnsweredComponentData, validationItem: ValidationItem?, colorSettings: List<String>?): Answer<*>

    // Takes an ArrayList rather than a List, so a read-only list has to be copied into an
    // ArrayList first.
    fun saveSelectedChainData(selectedChains: ArrayList<SelectedChainData>)

    fun getAttachmentsEntitiesByExecutionId(executionId: Int): List<AttachmentEntityData>

    fun getExecution(executionId: Int): List<ExecutionData>

    fun getLabelsByExecutionId(executionId: Int): List<LabelData>

    fun getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId: Int, chainId: Int, positions: List<Int>): List<AnsweredChainData>

    fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int): List<AnsweredComponentData>
}
