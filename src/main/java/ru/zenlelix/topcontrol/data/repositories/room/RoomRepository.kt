/*
 * Stores task lists, execution templates and answers in a local database, and turns the stored
 * rows back into the task, marker, component and answer models the app uses. Task rows go through
 * tasksDao, execution templates and answers through executionDao, statuses through profileDao,
 * screens through navigationDao, and per-stage states through an injected StateRepository. Many
 * reads and writes are wrapped in Completable.create or Single.create, so they do nothing until
 * subscribed and then run on the subscriber's thread. The plain methods query at once, and the
 * suspend string and numeric readers switch to Dispatchers.IO. A component is rebuilt from its
 * answered row, filtered params, entity values and template row, and generateAnswer reads back the
 * columns setAnswer writes.
 */
package ru.zenlelix.topcontrol.data.repositories.room

import android.graphics.Color
import android.location.Location
import android.util.Log

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData
import ru.zenlelix.topcontrol.buissness.task_progress.evaluator.Evaluator
import ru.zenlelix.topcontrol.data.models.login.ScreenItem
import ru.zenlelix.topcontrol.data.models.task.AttachmentItem
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.data.models.task.ComponentItem
import ru.zenlelix.topcontrol.data.models.task.EntityItem
import ru.zenlelix.topcontrol.data.models.task.EntityValueItem
import ru.zenlelix.topcontrol.data.models.task.EntityValuePhotoItem
import ru.zenlelix.topcontrol.data.models.task.GeoData
import ru.zenlelix.topcontrol.data.models.task.PolygonPointItem
import ru.zenlelix.topcontrol.data.models.task.TrackPointItem
import ru.zenlelix.topcontrol.data.models.task.answers.Answer
import ru.zenlelix.topcontrol.data.models.task.answers.AudioAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.CalendarAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.FloatAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.GalleryAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.GeoAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.IntAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.MultiChoiceAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.MultiChoisePhotoAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.PolygonAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.QRCodeAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.SingleChoiceAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.SinglePhotoAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.StringAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.TrackAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.VideoAnswer
import ru.zenlelix.topcontrol.data.models.task.answers.WriteTrack
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainInComponentItem
import ru.zenlelix.topcontrol.data.models.task.answers.chain_manager.ChainManagerAnswer
import ru.zenlelix.topcontrol.data.models.task.validation.DateFilter
import ru.zenlelix.topcontrol.data.models.task.validation.ValidationItem
import ru.zenlelix.topcontrol.data.models.task.validation.WarningItem
import ru.zenlelix.topcontrol.data.models.tasks.MarkerItem
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.task.TaskFileAttachment
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskDetailsData
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem
import ru.zenlelix.topcontrol.data.repositories.room.navigation.models.ScreenData
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusAction
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusData
import ru.zenlelix.topcontrol.data.repositories.room.profile.models.StatusTransitData
import ru.zenlelix.topcontrol.data.repositories.room.state.StateRepository
import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredGeoPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredTrackPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.FileAttachmentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.AttachmentEntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentOrigin
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentParamsData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentType.*
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityValueData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ExecutionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LocationData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReserveData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedChainData
import ru.zenlelix.topcontrol.logger.Logger
import ru.zenlelix.topcontrol.toothpick.common.ApplicationScope
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.components.filterComponentParams
import ru.zenlelix.topcontrol.data.models.task.maxDurationAttachment
import ru.zenlelix.topcontrol.data.models.task.minDurationAttachment
import ru.zenlelix.topcontrol.utils.JsonUtils

/**
 * Application-scoped and built by injection. database and stateRepository are field-injected after
 * the constructor runs, so injection must finish before any method is called, or the lateinit
 * access throws UninitializedPropertyAccessException.
 */
@ApplicationScope
class RoomRepository @Inject constructor() : IRoomRepository {


    companion object {
        /**
         * The largest number of execution ids passed to one bulk delete. clearTasks splits longer
         * id lists into chunks of this size, so 2500 ids give three delete rounds of 999, 999 and
         * 502 ids.
         */
        const val QUERY_MAX_SIZE = 999
    }

    val evaluator = Evaluator()

    @Inject
    lateinit var database: ExecutionDatabase

    /**
     * Holds the per-stage states. saveReserveData writes reserve states here, and
     * getColorAnsweredQuestion reads state colors from it.
     */
    @Inject
    lateinit var stateRepository: StateRepository

    /**
     * Deletes the given tasks and their child rows by execution id. A null or empty list gives no
     * chunks, so nothing is deleted, but the Completable still completes. Within each chunk,
     * attachments, dimensions, measures, tracks and polygons are removed before the task rows. An
     * exception from a DAO call ends the Completable with an error, because RxJava's create routes
     * thrown exceptions to onError. Chunks already processed stay deleted.
     */
    override fun clearTasks(tasks: List<TaskItem>?): Completable {
        return Completable.create {
            (tasks?.map { task -> task.executionId }?.chunked(QUERY_MAX_SIZE) ?: emptyList())
                .forEach { executionIds ->
                    database.tasksDao.deleteFileAttachmentsWithIds(executionIds)
                    database.tasksDao.deleteDimensionsWithIds(executionIds)
                    database.tasksDao.deleteMeasuresWithIds(executionIds)
                    database.tasksDao.deleteTracksWithIds(executionIds)
                    database.tasksDao.deletePolygonWithIds(executionIds)
                    database.tasksDao.deleteTasksWithIds(executionIds)
                }
            it.onComplete()
        }
    }

    /**
     * Deletes every task of one type together with its children. Attachments, dimensions and
     * measures are removed by type. Tracks and polygons are removed by execution id, so the ids
     * are read from the task rows here, before deleteTasks removes those rows. The ids are chunked
     * by QUERY_MAX_SIZE, as in the list overload.
     */
    override fun clearTasks(type: String): Completable {
        return Completable.create {
            database.tasksDao.deleteFileAttachments(type)
            database.tasksDao.deleteDimensions(type)
            database.tasksDao.deleteMeasures(type)
            database.tasksDao.getTasksBYType(type).map { task -> task.executionId }.chunked(QUERY_MAX_SIZE).forEach { ids ->
                database.tasksDao.deleteTracksWithIds(ids)
                database.tasksDao.deletePolygonWithIds(ids)
            }
            database.tasksDao.deleteTasks(type)
            it.onComplete()
        }
    }

    /**
     * Saves one task under its own type. The insert calls run only when the Completable is
     * subscribed.
     */
    override fun saveTask(taskItem: TaskItem): Completable {
        return Completable.create {
            saveTaskSync(taskItem, taskItem.type)
            it.onComplete()
        }
    }

    override fun saveTasks(list: List<TaskItem>?, type: String): Completable {
        return Completable.create {
            saveTasksSync(list ?: emptyList(), type)
            it.onComplete()
        }
    }

    /**
     * Takes the type from the first task and uses it for the whole list. A null or empty list
     * falls back to "new". For example, tasks of types "done" and "new", in that order, are both
     * stored as "done".
     */
    override fun saveTasks(list: List<TaskItem>?): Completable {
        return Completable.create {
            val taskList = list ?: emptyList()
            saveTasksSync(taskList, list?.firstOrNull()?.type ?: "new")
            it.onComplete()
        }
    }

    /**
     * Loads the task row as a Single. In map, getTaskSync then fetches its measures, dimensions,
     * tracks, polygon and file attachments, so those extra queries run on whatever thread emits
     * the row.
     */
    override fun loadTask(executionId: Int): Single<TaskItem> {
        return database.tasksDao
            .loadTask(executionId)
            .map(this::getTaskSync)
    }

    /**
     * Wraps a stored file path in a TaskFileAttachment with only url set. All other fields keep
     * their defaults.
     */
    private fun fileAttachmentFromString(path: String): TaskFileAttachment {
        return TaskFileAttachment().apply {
            url = path
        }
    }

    /**
     * Each row in the list the DAO returns gets its children through getTaskSync. An empty list
     * maps to an empty list.
     */
    override fun loadTaskOrEmpty(executionId: Int): Single<List<TaskItem>> {
        return database.tasksDao
            .loadTaskOrEmpty(executionId)
            .map { it.map(this::getTaskSync) }
    }

    /**
     * Runs synchronously and parses the rows as returned, without the child lookups that loadTask
     * and loadSavedTasks add.
     */
    override fun getSavedTasksWithPlannedTimeInterval(from: Long, to: Long): List<TaskItem> {
        return database.tasksDao
            .getAllTasksInPlannedStartTimeInterval(from, to)
            .map { it.parse() }
    }

    /**
     * Reloads the full task, changes its type to "in_progress" and saves it again through
     * saveTask. saveTask writes under taskItem.type, so the new type is the one stored. The save
     * runs only after the load succeeds.
     */
    override fun updateTaskStatusToInProgress(executionId: Int): Completable {
        return loadTask(executionId)
            .flatMapCompletable { item ->
                item.type = "in_progress"
                saveTask(item)
            }
    }

    @Deprecated("old logic")
    override fun saveMarkers(markers: List<MarkerItem>, type: String): Completable {
        return Completable.create {
            saveTasksSync(markers.flatMap { marker -> marker.taskList.orEmpty() }, type)
            it.onComplete()
        }
    }

    /**
     * Stores one location sample as a LocationData row, passing the arguments in the order the
     * constructor takes them.
     */
    override fun saveLocation(
        id: Int, trackId: Int, lat: Double, lon: Double, time: Long, speed: Float,
        accuracy: Float, pointType: String
    ): Completable {
        return Completable.create {
            database.executionDao.insertLocationData(
                LocationData(id, trackId, lat, lon, time, speed, accuracy, pointType)
            )
            it.onComplete()
        }
    }

    /**
     * This reader, and the location readers and deleter that follow, run their DAO call only when
     * subscribed, then emit the result or complete.
     */
    override fun getLocationData(): Single<List<LocationData>> {
        return Single.create {
            it.onSuccess(database.executionDao.getLocationData())
        }
    }

    override fun getLocationData(trackId: Int): Single<List<LocationData>> {
        return Single.create {
            it.onSuccess(database.executionDao.getLocationData(trackId))
        }
    }

    override fun getLocationDataSize(): Single<Int> {
        return Single.create {
            it.onSuccess(database.executionDao.getLocationDataSize())
        }
    }

    override fun deleteLocationData(): Completable {
        return Completable.create {
            database.executionDao.deleteLocationData()
            it.onComplete()
        }
    }

    /**
     * Removes the execution row by id through executionDao. Task rows in tasksDao are not touched
     * by this call.
     */
    override fun deleteExecutionById(executionId: Int): Completable {
        return Completable.create {
            database.executionDao.deleteExecution(executionId)
            it.onComplete()
        }
    }

    /**
     * Groups the stored tasks of one type into map markers. An empty ids list uses every task of
     * the type; otherwise only tasks whose executionId is in ids are used. Measures, dimensions,
     * tracks, polygons and file attachments are read once for the whole type. They are then handed
     * out to each task in memory by matching executionId, instead of one query per task.
     */
    override fun loadSavedMarkers(type: String, ids: List<Int>): Single<List<MarkerItem>> {
        return Single.create<List<MarkerItem>> { emitter ->
            val time = System.currentTimeMillis()
            val list = if (ids.isEmpty()) {
                database.tasksDao.getTasksBYType(type)
            } else {
                database.tasksDao.getTasksBYType(type).filter { it.executionId in ids }
            }

            val markerList = mutableListOf<MarkerItem>()

            // The distinct marker keys, computed with MarkerIdSelector. toSet drops duplicates, so
            // each key gives at most one MarkerItem.
            val markerIds = list.asSequence()
                .map(MarkerIdSelector)
                .toSet()

            Log.d("bouxSpeed", "generateMarkerItems  pre step list ${list.size} delta ${time - System.currentTimeMillis()}")

            // Five whole-type reads, shared by every marker group below.
            val measures = database.tasksDao.getMeasuresByType(type)
            val dimensions = database.tasksDao.getDimensionsByType(type)
            val tracks = database.tasksDao.getTracksByType(type)
            val polygons = database.tasksDao.getPolygonsByType(type)
            val fileAttach = database.tasksDao.getFileAttachmentsByType(type)

            for (markerId in markerIds) {

                // Tasks join a group when their markerId equals the key. Each task row is filled
                // with its own child rows before parse turns it into a TaskItem. apply changes the
                // row object itself, so the rows in list still carry these children afterwards.
                val listTaskWithDetails = list
                    .filter { it.markerId == markerId }
                    .map { task ->
                        task.apply {
                            this.measures = measures.filter { task.executionId == it.taskId }
                            this.dimensions = dimensions.filter { task.executionId == it.taskId }
                            this.location = tracks.filter { task.executionId == it.taskId }
                            this.polygon = polygons.filter { task.executionId == it.taskId }
                            this.taskDetailsSource = TaskDetailsData().apply {
                                this.files = fileAttach.filter { task.executionId == it.executionId }
                                    .map { fileAttachmentFromString(it.filePath) }
                            }
                        }.parse()
                    }

                // A group with no tasks gives no marker. The marker image and priority come from
                // the task with the highest markerPriority among those whose marker is non-null.
                // When no task has a marker, priority 0 and the default marker string are used.
                // The id and coordinates come from the first task, with 0.0, 0.0 when it has none.
                // For example, two tasks with markers and priorities 1 and 3 give priority 3 and
                // the marker of the second task.
                if (listTaskWithDetails.isNotEmpty()) {
                    val marker = listTaskWithDetails
                        .filter { it.marker != null }
                        .maxByOrNull { it.markerPriority }
                    markerList.add(
                        MarkerItem(
                            markerId = listTaskWithDetails.first().markerId,
                            coord = ArrayList(listTaskWithDetails.first().coord ?: listOf(0.0, 0.0)),
                            taskList = listTaskWithDetails,
                            markerPriority = marker?.markerPriority ?: 0,
                            marker = marker?.marker ?: "http://default"
                        )
                    )
                }
            }
            Log.d("bouxSpeed", "generateMarkerItems list ${list.size} delta ${time - System.currentTimeMillis()}")
            emitter.onSuccess(markerList)
        }
    }

    /**
     * Shortcut for all tasks of the type, since an empty ids list means no id filter.
     */
    override fun loadSavedMarkers(type: String): Single<List<MarkerItem>> =
        loadSavedMarkers(type, emptyList())

    /**
     * Returns every task of the type as a TaskItem. Children are fetched in five whole-type reads
     * and matched to tasks by executionId in memory, as in loadSavedMarkers but without grouping.
     */
    override fun loadSavedTasks(type: String): Single<List<TaskItem>> {
        return Single.create { emitter ->
            val measures = database.tasksDao.getMeasuresByType(type)
            val dimensions = database.tasksDao.getDimensionsByType(type)
            val tracks = database.tasksDao.getTracksByType(type)
            val polygon = database.tasksDao.getPolygonsByType(type)
            val fileAttach = database.tasksDao.getFileAttachmentsByType(type)
            emitter.onSuccess(database.tasksDao.getTasksBYType(type)
                .map { task ->
                    task.apply {
                        this.measures = measures.filter { task.executionId == it.taskId }
                        this.dimensions = dimensions.filter { task.executionId == it.taskId }
                        this.location = tracks.filter { task.executionId == it.taskId }
                        this.polygon = polygon.filter { task.executionId == it.taskId }
                        this.taskDetailsSource = TaskDetailsData().apply {
                            this.files = fileAttach.filter { task.executionId == it.executionId }
                                .map { fileAttachmentFromString(it.filePath) }
                        }
                    }.parse()

                })

        }
    }

    /**
     * Runs a synchronous query and returns null when there is no task row. coordX becomes the
     * latitude and coordY the longitude, each 0.0 when null. The execution id string serves as the
     * Location provider name. fillComponentItem passes this result to each ComponentItem as
     * executionLocation.
     */
    override fun getTaskLocation(executionId: Int): Location? {
        val task = database.tasksDao.getTask(executionId) ?: return null

        return Location(executionId.toString()).apply {
            latitude = task.coordX ?: 0.0
            longitude = task.coordY ?: 0.0
        }
    }

    /**
     * Takes the rows from getAllNotWithThisTypeTasks and turns the emitted list into a stream of
     * rows through DeletableTasksIdentity. Each row is then reloaded by executionId through
     * loadTask, so every task comes with its children. toList gathers the results in the order the
     * loads finish. If any load fails, the whole Single fails.
     */
    override fun loadAllSavedDeletableTasks(): Single<List<TaskItem>> {
        return database.tasksDao
            .getAllNotWithThisTypeTasks()
            .flattenAsObservable(DeletableTasksIdentity)
            .flatMapSingle { loadTask(it.executionId) }
            .toList()
    }

    /**
     * Calls deleteAll on executionDao first and then on tasksDao, in one subscription.
     * StateRepository is not called.
     */
    override fun clearAllData(): Completable {
        return Completable.create {
            database.executionDao.deleteAll()
            database.tasksDao.deleteAll()
            it.onComplete()
        }
    }

    /**
     * Writes a whole execution template, with its selected and read-only data, in a fixed order
     * from stages down to labels. The states are then written to StateRepository. Project and
     * selected component params go through the same insertComponentParams call, and
     * loadReserveData later splits them again by origin. A null params list is written as an empty
     * one.
     */
    override fun saveReserveData(reserveData: ReserveData): Completable {
        return Completable.create {
            Logger.d("bouxDb", "reserveData chains ${reserveData.chains}")
            database.executionDao.insertStages(reserveData.stages)
            database.executionDao.insertExecution(reserveData.execution)
            database.executionDao.insertChains(reserveData.chains)
            database.executionDao.insertQuestions(reserveData.questions)
            database.executionDao.insertChainToChains(reserveData.chainToChains)
            database.executionDao.insertComponentConditionData(reserveData.componentConditions)
            database.executionDao.insertComponents(reserveData.components)
            database.executionDao.insertComponentParams(reserveData.projectComponentParams ?: emptyList())
            database.executionDao.insertComponentParams(reserveData.selectedComponentParams ?: emptyList())
            database.executionDao.insertEntities(reserveData.entities)
            database.executionDao.insertEntityValues(reserveData.entitiesValues)
            database.executionDao.insertAttachmentsEntities(reserveData.attachments)
            database.executionDao.insertSelectedChains(reserveData.selectedChains)
            database.executionDao.insertSelectedQuestions(reserveData.selectedQuestions)
            database.executionDao.insertSelectedComponents(reserveData.selectedComponents)
            database.executionDao.insertReadOnlyAnswers(reserveData.readOnlyAnswers)
            database.executionDao.insertLabelsData(reserveData.labels)
            stateRepository.save(reserveData.states)
            it.onComplete()
        }
    }

    /**
     * Rebuilds a ReserveData for one execution from executionDao reads. getExecution(...).first()
     * throws NoSuchElementException when the execution row is missing, and Single.create turns
     * that into an error. Stages and states are passed as empty lists and one positional argument
     * as null, so the result does not carry everything saveReserveData wrote. The component params
     * are read once and split: Project-origin rows fill the first params slot and Selected-origin
     * rows the second.
     */
    override fun loadReserveData(executionId: Int): Single<ReserveData> {
        return Single.create { emitter ->
            val chains = database.executionDao.getChainsByExecutionId(executionId)
            Logger.d("bouxDb", "loadReserveData chains $chains")
            val questions = database.executionDao.getQuestionsByExecutionId(executionId)
            val components = database.executionDao.getComponentsByExecutionId(executionId)
            val execution = database.executionDao.getExecution(executionId).first()
            val chainToChains = database.executionDao.getChainToChainsByExecutionId(executionId)
            val entities = database.executionDao.getEntitiesByExecutionId(executionId)
            val entityValues = database.executionDao.getEntityValuesByExecutionId(executionId)
            val attachments = database.executionDao.getAttachmentsEntitiesByExecutionId(executionId)
            val selectedChains = database.executionDao.getSelectedChainsByExecutionId(executionId)
            val selectedQuestions = database.executionDao.getSelectedQuestionsByExecutionId(executionId)
            val selectedComponents = database.executionDao.getSelectedComponentsByExecutionId(executionId)
            val componentParams = database.executionDao.getComponentParamsByExecutionId(executionId)
            val readOnlyAnswers = database.executionDao.getReadOnlyAnswersByExecutionId(executionId)
            val labels = database.executionDao.getLabelsByExecutionId(executionId)
            val componentConditionDataByExecutionId =
                database.executionDao.getComponentConditionDataByExecutionId(executionId)

            emitter.onSuccess(
                ReserveData(
                    entities,
                    attachments,
                    entityValues,
                    componentParams.filter { it.origin == ComponentOrigin.Project },
                    componentParams.filter { it.origin == ComponentOrigin.Selected },
                    chains,
                    execution,
                    stages = emptyList(),
                    readOnlyAnswers,
                    null,
                    selectedChains = selectedChains,
                    selectedQuestions = selectedQuestions,
                    selectedComponents = selectedComponents,
                    questions = questions,
                    componentConditions = componentConditionDataByExecutionId,
                    chainToChains = chainToChains,
                    components = components,
                    labels = labels,
                    states = emptyList()
                )
            )
        }
    }

    override fun getChainsData(executionId: Int): List<ChainData> {
        return database.executionDao.getChainsByExecutionId(executionId)
    }

    /**
     * Inserts answered chains, then questions, then components. Components go through
     * insertOrIgnoreAnsweredComponents, which is a different DAO call from the
     * insertAnsweredComponents used by setAnswer and saveComponents.
     */
    override fun setAnsweredData(chains: List<AnsweredChainData>,
                                 questions: List<AnsweredQuestionData>,
                                 components: List<AnsweredComponentData>) {
        database.executionDao.run {
            Log.d("bouxDb", "setAnsweredData components $components")
            insertAnsweredChains(chains)
            insertAnsweredQuestions(questions)
            insertOrIgnoreAnsweredComponents(components)
        }
    }

    /**
     * Reads all three answered levels for one execution in one call. generateChainManagerAnswer
     * stores this Triple in LocalExecutionData.savedAnsweredData.
     */
    override fun getAnsweredData(executionId: Int): Triple<List<AnsweredChainData>,
        List<AnsweredQuestionData>,
        List<AnsweredComponentData>> {
        return database.executionDao.run {
            Triple(
                getAnsweredChainsByExecutionId(executionId),
                getAnsweredQuestionsByExecutionId(executionId),
                getAllAnsweredComponent(executionId)
            )
        }
    }

    override fun getAllAnsweredComponentsForExecution(executionId: Int): List<AnsweredComponentData> {
        return database.executionDao.getAnsweredComponentByExecutionId(executionId)
    }

    override fun getAnsweredChains(executionId: Int): List<AnsweredChainData> =
        database.executionDao.getAnsweredChainsByExecutionId(executionId)

    override fun getAnsweredChains(executionId: Int, chainId: Int, positions: List<Int>): List<AnsweredChainData> =
        database.executionDao.getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId, chainId, positions)

    override fun getAnsweredQuestions(executionId: Int): List<AnsweredQuestionData> =
        database.executionDao.getAnsweredQuestionsByExecutionId(executionId)

    /**
     * Finds a state color for one answered question. The stage id comes from the first execution
     * row. Each answered component of the question is looked up in StateRepository by stage,
     * component id and listAnswer, or by the list [-1] when listAnswer is null. The sequence is
     * lazy, so lookups stop at the first state with a non-null color, which StateColorSelector
     * then maps. Null is returned when no state has a color. Indexing [0] throws when the
     * execution is missing, and stageId!! throws when the stage id is null.
     */
    override fun getColorAnsweredQuestion(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int): String? {
        val stageId = database.executionDao.getExecution(executionId)[0].stageId

        return database.executionDao.getAnsweredComponentsByExecutionId(executionId, chainId, answeredPosition, questionId)
            .asSequence()
            .map {
                if (it.listAnswer != null) {
                    stateRepository.get(stageId!!, it.id, it.listAnswer)
                } else {
                    stateRepository.get(stageId!!, it.id, listOf(-1))
                }
            }
            .filter { it?.color != null }
            .map(StateColorSelector)
            .firstOrNull()
    }

    override fun getAnsweredComponents(executionId: Int, answeredPosition: Int, chainId: Int): List<AnsweredComponentData> =
        database.executionDao.getAnsweredComponentsByExecutionId(executionId, chainId, answeredPosition)

    override fun getAnsweredComponent(executionId: Int, answeredPosition: Int, chainId: Int, questionId: Int, componentId: Int): List<AnsweredComponentData> =
        database.executionDao.getAnsweredComponentByExecutionId(executionId, chainId, answeredPosition, questionId, componentId)

    override fun getAnsweredComponent(executionId: Int, answeredPosition: Int, chainId: Int, componentId: Int): List<AnsweredComponentData> {
        return database.executionDao.getAnsweredComponentByExecutionId(executionId, chainId, answeredPosition, componentId)
    }

    /**
     * Runs on Dispatchers.IO and returns an empty string when no string answer is stored.
     */
    override suspend fun getStringAnswer(executionId: Int, componentId: Int): String {
        return withContext(Dispatchers.IO) {
            database.executionDao.getStringAnswer(executionId, componentId) ?: ""
        }
    }

    /**
     * Runs on Dispatchers.IO. A stored Double becomes text through toString, so a stored 3 comes
     * back as "3.0", and a missing value gives an empty string.
     */
    override suspend fun getNumericAnswer(executionId: Int, componentId: Int): String {
        return withContext(Dispatchers.IO) {
            database.executionDao.getNumericAnswer(executionId, componentId)?.toString() ?: ""
        }
    }

    /**
     * Builds the full ComponentItem from the first answered row that matches execution, position,
     * chain and component. first() throws NoSuchElementException when no row matches. The result
     * includes an Answer from generateAnswer, which for a chain manager rebuilds every nested
     * chain.
     */
    override fun getComponentItem(executionId: Int, answeredPosition: Int, chainId: Int, componentId: Int): ComponentItem {
        return getAnsweredComponent(executionId, answeredPosition, chainId, componentId).first().let(this::fillComponentItem)
    }

    override fun getComponentsData(executionId: Int): List<ComponentData> {
        return database.executionDao.getComponentsData(executionId)
    }

    /**
     * Assembles a ComponentItem from several sources: the answered row, the params filtered for
     * this chain, the entity and its values, the template component for needPermission, and the
     * task location. Every lookup is a separate synchronous query, so building one item costs
     * several database reads.
     */
    private fun fillComponentItem(answeredComponent: AnsweredComponentData): ComponentItem {
        val executionId = answeredComponent.executionId
        val componentParams = getComponentParams(executionId, answeredComponent.id)

        // filterComponentParams picks the params for this chain and may give null. In that case
        // every params-derived field below stays null.
        val filteredComponentParams = componentParams.filterComponentParams(answeredComponent.chainId)
        val entity = getEntity(executionId, answeredComponent.id).firstOrNull()

        // Entity values are built only when an entity row exists; otherwise the item gets no
        // EntityItem. A value counts as checked when its stored flag is set or its id is in
        // listAnswer. With listAnswer [4, 7], the value with id 7 is checked and the one with id 5
        // is not, unless its flag is set. The photo choice types also get the URLs of that value's
        // attachments. isInputVisible is always false here.
        val entityValues = if (entity != null) {
            getEntityValues(executionId, answeredComponent.id).map { entityValue ->
                when (answeredComponent.componentType) {
                    SINGLE_CHOICE_PHOTO,
                    MULTI_CHOICE_PHOTO -> {
                        EntityValuePhotoItem(
                            id = entityValue.id,
                            name = entityValue.name,
                            position = entityValue.position,
                            isChecked = entityValue.isChecked || (answeredComponent.listAnswer?.contains(entityValue.id) == true),
                            isInputVisible = false,
                            photoUrlItems = database.executionDao.getEntityAttachmentsByIds(executionId,
                                                                                            answeredComponent.id,
                                                                                            entityValue.id).map(
                                AttachmentEntityData::url))
                    }
                    else -> {
                        EntityValueItem(
                            id = entityValue.id,
                            name = entityValue.name,
                            position = entityValue.position,
                            isChecked = entityValue.isChecked || (answeredComponent.listAnswer?.contains(entityValue.id) == true),
                            isInputVisible = false)
                    }
                }
            }
        } else {
            null
        }

        val taskLocation = getTaskLocation(executionId)

        val validationType = filteredComponentParams?.validationType
        val validationValueString = filteredComponentParams?.validationValueString
        val errorMessage = filteredComponentParams?.errorMessage
        val warningValidationType = filteredComponentParams?.warningValidationType
        val warningValueString = filteredComponentParams?.warningValueString
        val warningPositiveMessage = filteredComponentParams?.warningPositiveMessage
        val warningNegativeMessage = filteredComponentParams?.warningNegativeMessage
        val warningDialogMessage = filteredComponentParams?.warningDialogMessage
        val dateFilterValue = filteredComponentParams?.dateFilterValue

        // A ValidationItem is made only when the params, validationType and validationValueString
        // are all present. validationComponentValueString and errorMessage may be null. If either
        // required validation field is missing, the item has no validation at all.
        val validationItem = if (filteredComponentParams == null || validationType == null || validationValueString == null) {
            null
        } else {
            ValidationItem(validationType,
                           validationValueString,
                           filteredComponentParams.validationComponentValueString,
                           errorMessage)
        }

        // A warning needs only its type and value string. The positive, negative and dialog
        // messages may each be null.
        val warningItem = if (warningValidationType == null || warningValueString == null) {
            null
        } else {
            WarningItem(warningValidationType,
                        warningValueString,
                        warningPositiveMessage,
                        warningNegativeMessage,
                        warningDialogMessage)
        }

        // Both a real null and the literal text "null" mean there is no date filter, so a param
        // stored as that text gives no DateFilter.
        val dateFilterItem = if (dateFilterValue == null || dateFilterValue == "null") {
            null
        } else {
            DateFilter(filter = dateFilterValue)
        }

        // needPermission comes from the template component found by execution, chain and component
        // id, and first() throws if that row is missing. Missing start and end times become 0.
        return ComponentItem(
            id = ComponentIdItem(
                answeredComponent.id,
                answeredComponent.chainId,
                answeredComponent.answeredPosition,
                answeredComponent.questionId,
                executionId),
            header = answeredComponent.header,
            answer = generateAnswer(answeredComponent, validationItem, filteredComponentParams?.colorSettings),
            isRequired = answeredComponent.isRequired,
            isVisible = answeredComponent.isVisible,
            entity = if (entity != null && entityValues != null) EntityItem(entity.id, entity.name, entityValues) else null,
            validation = validationItem,
            warningItem = warningItem,
            dateFilterItem = dateFilterItem,
            needPermission = database.executionDao.getComponentByFullInfo(executionId,
                                                                          answeredComponent.chainId,
                                                                          answeredComponent.id).first()
                .permission,
            startTime = answeredComponent.startTime ?: 0,
            endTime = answeredComponent.endTime ?: 0,
            position = answeredComponent.position,
            isNeedGeo = answeredComponent.isNeedGeo,
            needGeoValue = answeredComponent.geoData,
            answerStatus = answeredComponent.answerStatus,
            placeholder = filteredComponentParams?.inputType,
            executionLocation = taskLocation,
            fixedSize = filteredComponentParams?.fixedSize)
    }

    override fun getSelectedChainByExecutionId(executionId: Int): List<SelectedChainData> {
        return database.executionDao.getSelectedChainsByExecutionId(executionId)
    }

    override fun getComponentParams(executionId: Int, componentId: Int): List<ComponentParamsData> {
        return database.executionDao.getComponentParamsByComponentId(executionId, componentId)
    }

    override fun getComponentParamsForExecution(executionId: Int): List<ComponentParamsData> {
        return database.executionDao.getComponentParamsForExecutions(executionId)
    }

    override suspend fun getComponentParamsData(executionId: Int, componentId: Int): List<ComponentParamsData> {
        return database.executionDao.getComponentParamsData(executionId, componentId)
    }

    override fun getEntity(executionId: Int, componentId: Int): List<EntityData> {
        return database.executionDao.getEntityById(executionId, componentId)
    }

    override fun getEntityForExecution(executionId: Int): List<EntityData> {
        return database.executionDao.getEntityByExecutionId(executionId)
    }

    /**
     * Writes the statuses first and then their transitions to profileDao, synchronously.
     */
    override fun saveStatuses(items: List<StatusData>, transitions: List<StatusTransitData>) {
        with(database.profileDao) {
            insertStatusData(items)
            insertStatusTransitData(transitions)
        }
    }

    override fun getStatuses(ids: List<Int>): List<StatusData> {
        return database.profileDao.getStatusData(ids)
    }

    override fun getStatuses(): List<StatusData> {
        return database.profileDao.getStatusData()
    }

    override fun getStatusTransits(fromStatusId: Int): List<StatusTransitData> {
        return database.profileDao.getStatusTransits(fromStatusId)
    }

    /**
     * Stores a status action when subscribed. getStatusActions reads actions back in the same lazy
     * way, while clearStatusActions deletes them at once without Rx.
     */
    override fun addStatusAction(action: StatusAction): Completable {
        return Completable.create {
            database.profileDao.insertStatusAction(action)
            it.onComplete()
        }
    }

    override fun getStatusActions(): Single<List<StatusAction>> {
        return Single.create {
            it.onSuccess(database.profileDao.getStatusActions())
        }
    }

    override fun clearStatusActions() {
        database.profileDao.deleteStatusActions()
    }

    override fun getEntityValues(executionId: Int, componentId: Int): List<EntityValueData> {
        return database.executionDao.getEntityValuesByIds(executionId, componentId)
    }

    override fun getEntityValuesForExecution(executionId: Int): List<EntityValueData> {
        return database.executionDao.getEntityValuesForExecution(executionId)
    }

    /**
     * Maps each entity attachment row to an AttachmentItem of type PHOTO, with fromServer set to
     * true and the row's url as filePath. The query runs only when subscribed.
     */
    override fun getAttachmentEntities(executionId: Int, componentId: Int, entityValueId: Int): Single<List<AttachmentItem>> {
        return Single.create {
            val attachments = database.executionDao.getAttachmentsEntitiesByIds(executionId, componentId, entityValueId)
            it.onSuccess(attachments.map { entity ->
                AttachmentItem(
                    id = entity.id,
                    filePath = entity.url,
                    type = ComponentType.PHOTO,
                    executionId = entity.executionId,
                    componentId = entity.componentId,
                    fromServer = true)
            })
        }
    }

    /**
     * Writes an Answer into the latest answered row for the component. last() takes the final row
     * the DAO returns and throws NoSuchElementException when there is none. endTime is set to the
     * current time in whole seconds, so 5,999 ms gives 5. Each answer kind writes the one column
     * that generateAnswer reads back for that component type. Kinds with no branch, such as
     * TrackAnswer, PolygonAnswer and WriteTrack, change no answer column but still update endTime
     * and geoData.
     */
    override fun setAnswer(id: ComponentIdItem, answer: Answer<*>) {
        val answeredComponentData = database.executionDao.getAnsweredComponentByExecutionId(id.executionId,
                                                                                            id.chainId,
                                                                                            id.answeredPosition,
                                                                                            id.questionId,
                                                                                            id.id).last()
        answeredComponentData.apply {
            endTime = System.currentTimeMillis() / 1000
            when (answer) {
                is SingleChoiceAnswer -> listAnswer = answer.value
                is MultiChoiceAnswer -> listAnswer = answer.value
                is SinglePhotoAnswer -> listAnswer = answer.value
                is MultiChoisePhotoAnswer -> listAnswer = answer.value
                is GeoAnswer -> checkInAnswer = answer.value
                is FloatAnswer -> numericAnswer = answer.value
                is IntAnswer -> numericAnswer = answer.value?.toDouble()
                is StringAnswer -> stringAnswer = answer.value
                is GalleryAnswer -> listAnswer = answer.value
                is VideoAnswer -> listAnswer = answer.value
                is CalendarAnswer -> stringAnswer = answer.value
                is QRCodeAnswer -> stringAnswer = answer.value
                is AudioAnswer -> {
                    // Audio keeps the attachment ids in listAnswer and the server id in
                    // numericAnswer. generateAnswer reads numericAnswer back as the second
                    // AudioAnswer argument.
                    listAnswer = answer.value?.let { ArrayList(it) }
                    numericAnswer = answer.serverId?.toDouble()
                }
                is ChainManagerAnswer -> {
                    // A chain manager stores only each chain's position in listAnswer and the
                    // produced chain id in numericAnswer. generateChainManagerAnswer reads these
                    // back as the positions and the chainId.
                    listAnswer = answer.value?.map { it.position }?.let { ArrayList(it) }
                    numericAnswer = answer.producedChainId.toDouble()
                }
            }
            // geoData is overwritten for every answer kind, including with a null value.
            geoData = answer.geoData
        }
        database.executionDao.insertAnsweredComponents(listOf(answeredComponentData))
    }

    override fun saveComponents(components: List<AnsweredComponentData>) {
        database.executionDao.insertAnsweredComponents(components)
    }

    /**
     * Changes only geoData of the latest matching answered row and writes it with
     * updateAnsweredComponent, leaving answers and times as they were. last() throws when no row
     * matches.
     */
    override fun updateAnswerGeoData(id: ComponentIdItem, answer: Answer<*>) {
        val answeredComponentData = database.executionDao.getAnsweredComponentByExecutionId(id.executionId,
                                                                                            id.chainId,
                                                                                            id.answeredPosition,
                                                                                            id.questionId,
                                                                                            id.id).last()
        answeredComponentData.apply {
            geoData = answer.geoData
        }
        database.executionDao.updateAnsweredComponent(answeredComponentData)
    }

    /**
     * Adds one new instance of producedChainId to a chain manager component. The current answer is
     * rebuilt through getComponentItem, and the cast throws ClassCastException if that answer is
     * not a ChainManagerAnswer. After the answer is saved, the chain, its questions and its
     * components are created as answered rows at the new position.
     */
    override fun addChainForChainManager(id: ComponentIdItem, chains: List<ChainInComponentItem>, producedChainId: Int) {
        val answer = getComponentItem(id.executionId,
                                      id.answeredPosition,
                                      id.chainId,
                                      id.id).answer as ChainManagerAnswer
        // The new position is one past the largest answered position across all answered chains of
        // the execution, not only this chain. Positions 1, 2 and 5 give 6, and no answered chains
        // give 1.
        val maxPosition = database.executionDao.getAnsweredChainsByExecutionId(executionId = id.executionId).asSequence()
            .map(AnsweredPositionSelector)
            .maxOrNull() ?: 0
        val position = maxPosition + 1

        val newChainItem = ChainInComponentItem(id = producedChainId,
                                                executionId = id.executionId,
                                                position = position)

        // toMutableList copies the list before the new chain is appended. When value is null it
        // stays null.
        answer.value = answer.value?.toMutableList()?.also { it.add(newChainItem) }

        setAnswer(id, answer)

        val answeredChain = listOf(newChainItem.parse())

        // The questions come from the produced chain's template and are copied as answered rows at
        // the new position.
        val answeredQuestions = database.executionDao.getQuestionsByExecutionIdAndChainId(id.executionId, producedChainId).map {
            AnsweredQuestionData(
                id = it.id,
                chainId = producedChainId,
                answeredPosition = position,
                executionId = it.executionId,
                title = it.title,
                description = it.description)
        }

        // The components of the produced chain get answered rows at the new position, with
        // startTime set to the current time in seconds and geoData built from the template's
        // geoValue. Their answer columns keep the defaults of AnsweredComponentData.
        val answeredComponents = database.executionDao.getComponentsByExecutionIdAndChainId(id.executionId, newChainItem.id).map {
            AnsweredComponentData(
                id = it.id,
                chainId = it.chainId,
                answeredPosition = newChainItem.position,
                questionId = it.questionId,
                executionId = it.executionId,
                header = it.header,
                isRequired = it.isRequired,
                componentType = it.componentType,
                startTime = System.currentTimeMillis() / 1000,
                position = it.position,
                isNeedGeo = it.isNeedGeo,
                geoData = GeoData.makeGeoDataByValue(it.geoValue)
            )
        }

        setAnsweredData(answeredChain, answeredQuestions, answeredComponents)
    }

    /**
     * Removes the chain from the answer's list by equality, dropping only the first equal element,
     * and then saves the answer. The answered chain, question and component rows of that chain are
     * left in the database.
     */
    override fun deleteChainForChainManager(component: ComponentItem, chain: ChainInComponentItem) {
        val answer = component.answer as ChainManagerAnswer
        answer.value = answer.value?.toMutableList()?.also { it.remove(chain) }

        setAnswer(component.id, answer)
    }

    /**
     * Reads the execution's attachments limited to the given ids and converts each with parse.
     * generateAnswer uses this overload to get audio durations.
     */
    override fun getFileAttachments(executionId: Int, ids: List<Int>): List<AttachmentItem> {
        return database.executionDao
            .getFileAttachmentDatas(executionId, ids)
            .map { it.parse() }
    }

    override fun getFileAttachments(executionId: Int): List<AttachmentItem> {
        return database.executionDao
            .getFileAttachmentDatas(executionId)
            .map { it.parse() }
    }

    /**
     * Copies every AttachmentItem field into a FileAttachmentData, with serverId going to serverID
     * and metadata to meta, and stores the result.
     */
    override fun setFileAttachment(fileAttachmentData: AttachmentItem) {
        database.executionDao.setFileAttachmentData(
            FileAttachmentData(
                id = fileAttachmentData.id,
                componentId = fileAttachmentData.componentId,
                filePath = fileAttachmentData.filePath,
                serverPath = fileAttachmentData.serverPath,
                type = fileAttachmentData.type,
                serverID = fileAttachmentData.serverId,
                executionId = fileAttachmentData.executionId,
                fromServer = fileAttachmentData.fromServer,
                meta = fileAttachmentData.metadata
            ))
    }

    /**
     * Builds the same FileAttachmentData from the item as setFileAttachment does and passes it to
     * the DAO delete call.
     */
    override fun deleteFileAttachment(attachment: AttachmentItem) {
        database.executionDao.deleteFileAttachmentData(
            FileAttachmentData(
                id = attachment.id,
                componentId = attachment.componentId,
                filePath = attachment.filePath,
                serverPath = attachment.serverPath,
                type = attachment.type,
                serverID = attachment.serverId,
                executionId = attachment.executionId,
                fromServer = attachment.fromServer,
                meta = attachment.metadata
            ))
    }

    /**
     * Stores a track point stamped with the current time in seconds. coord.first and coord.second
     * fill the two coordinate slots. coord.third, narrowed to Float, fills the slot that the other
     * overload sets to 0.0f. The first argument is null and the last is false.
     */
    override fun setTrackPoint(id: ComponentIdItem, coord: Triple<Double, Double, Double>, speed: Float) {
        database.executionDao.setAnsweredTrackPointData(AnsweredTrackPointData(
            null,
            id.executionId,
            id.chainId,
            id.answeredPosition,
            id.questionId,
            id.id,
            coord.first,
            coord.second,
            System.currentTimeMillis() / 1000,
            speed,
            coord.third.toFloat(),
            false
        ))
    }

    /**
     * Builds the same row as the Triple overload, but stores the time exactly as the caller passes
     * it instead of reading the clock.
     */
    override fun setTrackPoint(id: ComponentIdItem, lattitude: Double, longitude: Double, speed: Float, time: Long) {
        database.executionDao.setAnsweredTrackPointData(AnsweredTrackPointData(
            null,
            id.executionId,
            id.chainId,
            id.answeredPosition,
            id.questionId,
            id.id,
            lattitude,
            longitude,
            time,
            speed,
            0.0f,
            false
        ))
    }

    /**
     * Deletes the component's answered track points, matched by execution, chain, position and
     * component id; questionId is not part of the match.
     */
    override fun clearTrackPoints(id: ComponentIdItem) {
        database.executionDao.deleteAnsweredTrackPointDataByExecutionId(id.executionId, id.chainId,
                                                                        id.answeredPosition, id.id)
    }

    /**
     * Stores one polygon point. The point's latitude goes to coordX, its longitude to coordY and
     * its position to order.
     */
    override fun setPolygonItem(id: ComponentIdItem, item: PolygonPointItem) {
        database.executionDao.setAnsweredPolygonPointItemsData(AnsweredGeoPointData(
            null,
            executionId = id.executionId,
            chainId = id.chainId,
            answeredPosition = id.answeredPosition,
            questionId = id.questionId,
            componentId = id.id,
            coordX = item.latitude,
            coordY = item.longitude,
            order = item.position,
            startTime = item.startTime,
            endTime = item.endTime
        ))
    }

    /**
     * Finds the stored point within the component by exact latitude and longitude, then rewrites
     * only its start and end times. The Double coordinates must equal the stored ones exactly for
     * the lookup to find the row.
     */
    override fun updatePolygonItem(id: ComponentIdItem, item: PolygonPointItem) {
        val data = database.executionDao.getAnsweredPolygonPointItemsDataByExecutionIdAndGeo(id.executionId, id.chainId, id.answeredPosition, id.id, item.latitude, item.longitude)
        data.startTime = item.startTime
        data.endTime = item.endTime
        database.executionDao.updateAnsweredPolygonPointItemsData(data)
    }

    /**
     * Every list emitted by the DAO's Flowable is mapped through TrackPointsMapper.
     */
    override fun listenTrackPointsItems(id: ComponentIdItem): Flowable<List<TrackPointItem>> {
        return database.executionDao.listenAnsweredTrackPointDataByExecutionId(id.executionId, id.chainId, id.answeredPosition, id.id)
            .map(TrackPointsMapper)
    }

    override fun getTrackPointsItems(id: ComponentIdItem): List<TrackPointItem> {
        return database.executionDao.getAnsweredTrackPointDataByExecutionId(id.executionId, id.chainId, id.answeredPosition, id.id)
            .map { it.parse() }
    }

    override fun getPolygonPointItems(id: ComponentIdItem): List<PolygonPointItem> {
        return database.executionDao.getAnsweredPolygonPointItemsDataByExecutionId(id.executionId, id.chainId, id.answeredPosition, id.id)
            .map { it.parse() }
    }

    override fun deleteTrackPointsItems(id: ComponentIdItem) {
        database.executionDao.deleteAnsweredTrackPointDataByExecutionId(id.executionId, id.chainId, id.answeredPosition, id.id)
    }

    /**
     * Reads the task's own stored track from tasksDao by execution id only. It does not return the
     * points answered for this component.
     */
    override fun getOutputTrackPointsItems(id: ComponentIdItem): List<TrackPointItem> {
        return database.tasksDao.getTracksById(id.executionId)
            .map { it.parse() }
    }

    override fun deletePolygonPointItems(id: ComponentIdItem, item: PolygonPointItem) {
        database.executionDao.deleteAnsweredPolygonPointItemsDataByExecutionId(id.executionId, id.chainId, id.answeredPosition, id.id, item.latitude, item.longitude)
    }

    /**
     * Reads the task's polygon by execution id only. lat!! and lng!! throw NullPointerException
     * for a point missing either coordinate.
     */
    override fun getPolygonPoints(id: ComponentIdItem): List<Pair<Double, Double>> {
        return database.tasksDao.getPolygon(id.executionId)
            .map {
                Pair(it.lat!!, it.lng!!)
            }
    }

    /**
     * Copies the id, name, description, title and platform of each ScreenItem into a ScreenData
     * and inserts them synchronously.
     */
    override fun saveScreens(screens: List<ScreenItem>) {
        database.navigationDao.insertScreens(screens.map {
            ScreenData(
                id = it.id,
                name = it.name,
                description = it.description,
                title = it.title,
                platform = it.platform
            )
        })
    }

    override fun getScreens(): Single<List<ScreenItem>> {
        return Single.create {
            it.onSuccess(database.navigationDao.getScreens().map(ScreenData::parse))
        }
    }

    /**
     * Sets readyToSend on the first execution row and saves it. When no execution exists, nothing
     * is written and the Completable still completes.
     */
    override fun markExecutionComplete(executionId: Int, isReadyToSend: Boolean): Completable {
        return Completable.create {
            val execution = database.executionDao.getExecution(executionId).firstOrNull()?.apply {
                this.readyToSend = isReadyToSend
            }

            if (execution != null) {
                database.executionDao.updateExecution(execution)
            }
            it.onComplete()
        }
    }

    /**
     * Emits only the ids of the executions returned by geExecutionsComplete.
     */
    override fun getCompleteExecutionsIds(): Single<List<Int>> {
        return Single.create {
            it.onSuccess(database.executionDao.geExecutionsComplete().map(ExecutionData::id))
        }
    }

    /**
     * Chooses the Answer subtype from componentType and fills it from the matching column of the
     * answered row. List types read listAnswer, number types read numericAnswer, text, date and QR
     * types read stringAnswer, and GEO reads checkInAnswer. Track, written-track and polygon
     * answers load their points with separate queries, and CHAIN_MANAGER is built by
     * generateChainManagerAnswer. A null componentType, or a type with no branch, reaches the
     * throw at the end.
     */
    override fun generateAnswer(answeredComponentData: AnsweredComponentData, validationItem: ValidationItem?,
                                colorSettings: List<String>?): Answer<*> {
        answeredComponentData.componentType?.let {
            when (it) {
                LIST_SINGLE_CHOICE -> {
                    return SingleChoiceAnswer(
                        value = answeredComponentData.listAnswer,
                        validation = validationItem
                    )
                }
                SINGLE_CHOICE_PHOTO -> {
                    return SinglePhotoAnswer(
                        value = answeredComponentData.listAnswer,
                        validation = validationItem
                    )
                }
                LIST_MULTIPLE_CHOICE -> {
                    return MultiChoiceAnswer(
                        value = answeredComponentData.listAnswer,
                        validation = validationItem
                    )
                }
                MULTI_CHOICE_PHOTO -> {
                    return MultiChoisePhotoAnswer(
                        value = answeredComponentData.listAnswer,
                        validation = validationItem
                    )
                }
                INPUT_FLOAT -> {
                    return FloatAnswer(
                        value = answeredComponentData.numericAnswer,
                        validation = validationItem
                    )
                }
                // The stored Double is truncated toward zero, so 3.9 becomes 3 and -3.9 becomes
                // -3.
                INPUT_INT -> {
                    return IntAnswer(
                        value = answeredComponentData.numericAnswer?.toInt(),
                        validation = validationItem
                    )
                }
                INPUT_STRING -> {
                    return StringAnswer(
                        value = answeredComponentData.stringAnswer,
                        validation = validationItem
                    )
                }
                DATE -> {
                    return CalendarAnswer(
                        value = answeredComponentData.stringAnswer,
                        validation = validationItem
                    )
                }
                GEO -> {
                    return GeoAnswer(
                        value = answeredComponentData.checkInAnswer,
                        validation = validationItem
                    )
                }
                PHOTO -> {
                    return GalleryAnswer(
                        value = answeredComponentData.listAnswer,
                        validation = validationItem
                    )
                }
                QR_CODE -> {
                    return QRCodeAnswer(
                        value = answeredComponentData.stringAnswer,
                        validation = validationItem
                    )
                }
                // The points are looked up with a ComponentIdItem rebuilt from the row, with the
                // component id first and the execution id last.
                TRACK -> {
                    return TrackAnswer(getTrackPointsItems(ComponentIdItem(answeredComponentData.id,
                                                                           answeredComponentData.chainId,
                                                                           answeredComponentData.answeredPosition,
                                                                           answeredComponentData.questionId,
                                                                           answeredComponentData.executionId
                    )), validationItem)
                }
                POLYGON -> {
                    return PolygonAnswer(getPolygonPointItems(ComponentIdItem(answeredComponentData.id,
                                                                              answeredComponentData.chainId,
                                                                              answeredComponentData.answeredPosition,
                                                                              answeredComponentData.questionId,
                                                                              answeredComponentData.executionId)), validationItem)
                }
                CHAIN_MANAGER -> {
                    return generateChainManagerAnswer(answeredComponentData, validationItem, colorSettings)
                }
                WRITE_TRACK -> {
                    return WriteTrack(getTrackPointsItems(ComponentIdItem(answeredComponentData.id,
                                                                          answeredComponentData.chainId,
                                                                          answeredComponentData.answeredPosition,
                                                                          answeredComponentData.questionId,
                                                                          answeredComponentData.executionId)), validationItem)
                }
                VIDEO -> {
                    return VideoAnswer(answeredComponentData.listAnswer, validationItem)
                }
                // Durations are read from the file attachments whose ids are in listAnswer. With
                // no listAnswer, both durations stay null. numericAnswer, which setAnswer writes
                // from serverId, becomes the second argument.
                AUDIO -> {
                    val listAnswer = answeredComponentData.listAnswer
                    var maxDurationAttachment: Int? = null
                    var minDurationAttachment: Int? = null
                    if (listAnswer != null) {
                        val attachments = getFileAttachments(answeredComponentData.executionId, listAnswer)
                        maxDurationAttachment = attachments.maxDurationAttachment
                        minDurationAttachment = attachments.minDurationAttachment
                    }
                    return AudioAnswer(answeredComponentData.listAnswer,
                                       answeredComponentData.numericAnswer?.toInt(),
                                       validationItem,
                                       maxDurationAttachment,
                                       minDurationAttachment)
                }
            }
        }
        // Reached only when no branch above has returned.
        throw Throwable("unknown answer type")
    }

    /**
     * Turns one TaskItem into a TaskDbItem with the given type. It writes the task row first, then
     * its attachments, measures, dimensions, tracks and polygon, with a null child list written as
     * empty.
     */
    private fun saveTaskSync(taskItem: TaskItem, type: String?) {
        val taskDbItem = TaskDbItem(taskItem, type)

        database.tasksDao.run {
            insertTask(taskDbItem)
            insertAttachmentsData(taskDbItem.taskDetails ?: emptyList())
            insertMeasures(taskDbItem.measures ?: emptyList())
            insertDimensions(taskDbItem.dimensions ?: emptyList())
            insertTracks(taskDbItem.location ?: emptyList())
            insertPolygon(taskDbItem.polygon ?: emptyList())
        }
    }

    /**
     * Works like saveTaskSync for a list, but with one insert call per table: all tasks first,
     * then each child kind flattened across every task.
     */
    private fun saveTasksSync(list: List<TaskItem>, type: String?) {
        val tasksDbItemList = list.map { TaskDbItem(it, type) }

        database.tasksDao.run {
            insertTasks(tasksDbItemList)
            insertAttachmentsData(tasksDbItemList.flatMap { it.taskDetails ?: emptyList() })
            insertMeasures(tasksDbItemList.flatMap { it.measures ?: emptyList() })
            insertDimensions(tasksDbItemList.flatMap { it.dimensions ?: emptyList() })
            insertTracks(tasksDbItemList.flatMap { it.location ?: emptyList() })
            insertPolygon(tasksDbItemList.flatMap { it.polygon ?: emptyList() })
        }
    }

    /**
     * Fills the row's children with one query each, keyed by executionId, then parses the row. The
     * row object is changed in place before parse.
     */
    private fun getTaskSync(taskDbItem: TaskDbItem): TaskItem {
        database.tasksDao.run {
            val executionId = taskDbItem.executionId
            taskDbItem.apply {
                measures = getMeasuresById(executionId)
                dimensions = getDimensionsById(executionId)
                location = getTracksById(executionId)
                polygon = getPolygon(executionId)
                taskDetailsSource = TaskDetailsData().apply {
                    this.files = getFileAttachmentsById(executionId).map { fileAttachmentFromString(it.filePath) }
                }
            }
        }
        return taskDbItem.parse()
    }

    /**
     * Rebuilds the chain manager answer from what setAnswer stored, with listAnswer holding the
     * positions of the produced chains and numericAnswer the produced chain id. For each answered
     * chain at those positions, it works out the chain's validity, the color and image stored in a
     * component's JSON answer, and its labels.
     */
    private fun generateChainManagerAnswer(answeredComponentData: AnsweredComponentData,
                                           validationItem: ValidationItem?,
                                           colorSettings: List<String>?): ChainManagerAnswer {
        val positions = answeredComponentData.listAnswer ?: emptyList()
        val executionId = answeredComponentData.executionId
        // Throws when numericAnswer is null, before any query runs.
        val chainId = answeredComponentData.numericAnswer?.toInt() ?: throw Exception("chain manager chain id is not saved")
        val labelsData = database.executionDao.getLabelsByExecutionIdAndChainId(executionId, chainId)
        val currentChainParams = database.executionDao.getComponentParamsByExecutionId(executionId)
        val answeredChainsByExecutionIdAndChainIdAndPositions =
            database.executionDao.getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId, chainId, positions)

        val answeredComponentByExecutionId = database.executionDao.getAnsweredComponentByExecutionId(executionId, chainId)

        // Gives the validity and label code the other components' answers as text, as produced by
        // getAnswerByComponent.
        val answerProvider: (Int) -> String = { componentId -> answeredComponentByExecutionId.getAnswerByComponent(componentId) }

        // The label code receives a LocalExecutionData that holds the reserve data and all
        // answered data of the execution. blockingGet waits on loadReserveData, which fails when
        // the execution row is missing, and that failure is thrown here.
        val execution = LocalExecutionData()

        execution.reserveData = loadReserveData(executionId).blockingGet()
        execution.savedAnsweredData = getAnsweredData(executionId)

        val chainsParsed = ArrayList<ChainInComponentItem>()

        // One entry is made per answered chain row found for the saved positions. A saved position
        // with no answered chain row is left out of the result. isValid is true only when
        // every component of this chain at this position passes isValid. It is also true when
        // there are no such components, because all() on an empty sequence is true. Each component
        // is rebuilt through getComponentItem, which costs several queries per component.
        answeredChainsByExecutionIdAndChainIdAndPositions.forEach { chainInComponent ->

            val isValid = answeredComponentByExecutionId
                .asSequence()
                .filter(IsValidPredicate(chainInComponent))
                .map { getComponentItem(executionId, it.answeredPosition, it.chainId, it.id) }
                .all { it.isValid(answerProvider) }

            // Takes the first non-null string answer among the components chosen by
            // ColorsPredicate. When there is none, the text is empty.
            val colors = answeredComponentByExecutionId
                .asSequence()
                .filter(ColorsPredicate(chainInComponent))
                .map { it.stringAnswer }
                .filterNotNull()
                .toList().firstOrNull().orEmpty()

            // Parses the text as a JSON object with string keys and string values. Gson returns
            // null for empty text, so that case gives neither a color nor an image. For example,
            // {"color":"#FF0000"} gives chainColor "#FF0000" and a null imageUrl.
            val colorByJson: LinkedTreeMap<String, String>? = JsonUtils.gson.fromJson(
                colors,
                object : TypeToken<LinkedTreeMap<String, String>>() {}.type
            )

            val chainColor = colorByJson?.get("color")
            val imageUrl = colorByJson?.get("image")


            // This chain's labels are picked by LabelsPredicate, and each one is mapped through
            // LabelLambda, which receives this repository and all the data gathered above.
            val labels = labelsData
                .asSequence()
                .filter(LabelsPredicate(chainInComponent))
                .map(LabelLambda(chainInComponent, this, answeredComponentByExecutionId, executionId, answerProvider, execution,
                                 answeredChainsByExecutionIdAndChainIdAndPositions, answeredComponentData, colorSettings, labelsData,
                                 chainId, validationItem))
                .toList()

            // Color.parseColor throws IllegalArgumentException for a color string it does not
            // recognise. When the "image" key is absent, imageUrl stays null.
            chainsParsed.add(ChainInComponentItem(chainInComponent.id,
                                                  chainInComponent.answeredPosition,
                                                  executionId,
                                                  labels = labels,
                                                  isValid = isValid,
                                                  color = chainColor?.let(Color::parseColor),
                                                  imageUrl = imageUrl))
        }
        // chainsParsed follows the order in which the DAO returned the answered chain rows.
        return ChainManagerAnswer(chainId, chainsParsed, validationItem)
    }

    override fun saveSelectedChainData(selectedChains: ArrayList<SelectedChainData>) {
        database.executionDao.insertSelectedChains(selectedChains)
    }

    override fun getAttachmentsEntitiesByExecutionId(executionId: Int): List<AttachmentEntityData> =
        database.executionDao.getAttachmentsEntitiesByExecutionId(executionId)

    override fun getExecution(executionId: Int): List<ExecutionData> =
        database.executionDao.getExecution(executionId)

    override fun getLabelsByExecutionId(executionId: Int): List<LabelData> =
        database.executionDao.getLabelsByExecutionId(executionId)

    override fun getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId: Int, chainId: Int,
                                                                      positions: List<Int>): List<AnsweredChainData> =
        database.executionDao.getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId, chainId, positions)

    override fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int): List<AnsweredComponentData> =
        database.executionDao.getAnsweredComponentByExecutionId(executionId, chainId)

    /**
     * A member extension, so it can only be called inside this class. It finds the first answered
     * component with the given id and returns its answer as text: numericAnswer for INPUT_FLOAT
     * and INPUT_INT, stringAnswer for every other type. A missing component gives an empty string.
     * A found component with a null value gives the text "null", because toString on a null
     * reference returns "null". A stored 12.0 gives "12.0".
     */
    fun List<AnsweredComponentData>.getAnswerByComponent(componentId: Int): String {
        return this.firstOrNull { it.id == componentId }?.let { component ->
            when (component.componentType) {
                INPUT_FLOAT,
                INPUT_INT -> component.numericAnswer.toString()
                else -> component.stringAnswer.toString()
            }
        } ?: ""
    }
}
