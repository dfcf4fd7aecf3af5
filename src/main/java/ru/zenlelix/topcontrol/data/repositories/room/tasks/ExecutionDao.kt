/*
 * Room DAO for an execution and everything attached to it. That covers the template (stages,
 * chains, questions, components, params, entities and values), the answers with their files, track
 * points and geo points, plus the location rows. Most inserts replace rows on a key clash. Reads
 * filter by execution_id and usually sort by position or answered_position. A few non-abstract
 * methods simply forward to a query under another name. Bulk deletion runs raw SQL in Room
 * transactions on the RoomDatabase passed to the constructor, table by table from
 * EXECUTION_TABLES.
 */
package ru.zenlelix.topcontrol.data.repositories.room.tasks

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Flowable

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.*
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.*

// Tables holding an execution's template, answers, answer files and points, keyed by execution_id
private val EXECUTION_TABLES = listOf(
    "stages", "chains", "questions", "chain_to_chains", "component_conditions", "components",
    "component_params", "entities", "entity_values", "attachment_entities", "selected_chains",
    "selected_questions", "selected_components", "read_only_answers", "labels", "answered_chains",
    "answered_questions", "answered_components", "file_attachments", "answered_track_points",
    "answered_geo_points"
)

/**
 * An abstract class rather than an interface, so it can keep the RoomDatabase that Room passes to
 * the generated subclass. It can also define open transactional methods next to the generated
 * queries.
 */
@Dao
abstract class ExecutionDao(private val db: RoomDatabase) {

    // REPLACE deletes any row with a clashing key and inserts the new one, so a repeated location
    // overwrites the old row instead of failing.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocationData(data: LocationData)

    // Ordered by time only, so points sharing a time come back in no fixed order.
    @Query("SELECT * FROM locations ORDER BY time ASC")
    abstract fun getLocationData(): List<LocationData>

    @Query("SELECT * FROM locations WHERE track_id = :trackId ORDER BY time ASC")
    abstract fun getLocationData(trackId: Int): List<LocationData>

    @Query("SELECT COUNT(*) FROM locations")
    abstract fun getLocationDataSize(): Int

    // Clears the location rows of every track. deleteExecution and deleteAll leave this table
    // untouched.
    @Query("DELETE FROM locations")
    abstract fun deleteLocationData()

    // Each template insert uses REPLACE, so saving the same keys again overwrites the old rows.
    // Rows missing from the new lists are not removed.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStages(data: List<Stage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertExecution(data: ExecutionData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChains(data: List<ChainData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertQuestions(data: List<Question>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChainToChains(data: List<ChainToChain>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertComponentConditionData(data: List<ComponentCondition>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertComponents(data: List<ComponentData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertComponentParams(data: List<ComponentParamsData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntities(data: List<EntityData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntityValues(data: List<EntityValueData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAttachmentsEntities(data: List<AttachmentEntityData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSelectedChains(data: List<SelectedChainData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSelectedQuestions(data: List<SelectedQuestion>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSelectedComponents(data: List<SelectedComponent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReadOnlyAnswers(data: List<ReadOnlyAnswer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLabelsData(data: List<LabelData>)

    // Returns a list, so an unknown id yields an empty list rather than null.
    @Query("SELECT * FROM executions WHERE id = :executionId")
    abstract fun getExecution(executionId: Int): List<ExecutionData>

    // @Update matches on the primary key and writes nothing when no such row exists.
    @Update
    abstract fun updateExecution(data: ExecutionData)

    // Compares with 1 because Room stores a Boolean column as an integer in SQLite.
    @Query("SELECT * FROM executions WHERE ready_to_send = 1")
    abstract fun geExecutionsComplete(): List<ExecutionData>

    // Template reads sort by position ascending. Rows with equal position come back in no set
    // order.
    @Query("SELECT * FROM chains WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getChainsByExecutionId(executionId: Int): List<ChainData>

    @Query("SELECT * FROM questions WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getQuestionsByExecutionId(executionId: Int): List<Question>

    @Query("SELECT * FROM questions WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY position ASC")
    abstract fun getQuestionsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<Question>

    @Query("SELECT * FROM components WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getComponentsByExecutionId(executionId: Int): List<ComponentData>

    // Forwards unchanged to getComponentsByExecutionId. The other short non-abstract methods below
    // forward to their queries in the same way.
    fun getComponentsData(executionId: Int) = getComponentsByExecutionId(executionId)

    @Query("SELECT * FROM components WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY position ASC")
    abstract fun getComponentsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<ComponentData>

    // Filters on execution, chain and component id but still returns a list, so callers must
    // handle zero or several rows.
    @Query("SELECT * FROM components WHERE execution_id = :executionId AND chain_id = :chainId AND id = :componentId")
    abstract fun getComponentByFullInfo(executionId: Int, chainId: Int, componentId: Int): List<ComponentData>

    @Query("SELECT * FROM chain_to_chains WHERE execution_id = :executionId")
    abstract fun getChainToChainsByExecutionId(executionId: Int): List<ChainToChain>

    @Query("SELECT * FROM component_conditions WHERE execution_id = :executionId")
    abstract fun getComponentConditionDataByExecutionId(executionId: Int): List<ComponentCondition>

    @Query("SELECT * FROM entities WHERE execution_id = :executionId")
    abstract fun getEntitiesByExecutionId(executionId: Int): List<EntityData>

    fun getEntityByExecutionId(executionId: Int) = getEntitiesByExecutionId(executionId)

    @Query("SELECT * FROM entities WHERE execution_id = :executionId AND component_id = :componentId")
    abstract fun getEntityById(executionId: Int, componentId: Int): List<EntityData>

    @Query("SELECT * FROM entity_values WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getEntityValuesByExecutionId(executionId: Int): List<EntityValueData>

    fun getEntityValuesForExecution(executionId: Int) = getEntityValuesByExecutionId(executionId)

    @Query("SELECT * FROM entity_values WHERE execution_id = :executionId AND component_id = :componentId ORDER BY position ASC")
    abstract fun getEntityValuesByIds(executionId: Int, componentId: Int): List<EntityValueData>

    @Query("SELECT * FROM attachment_entities WHERE execution_id = :executionId")
    abstract fun getAttachmentsEntitiesByExecutionId(executionId: Int): List<AttachmentEntityData>

    @Query("SELECT * FROM attachment_entities WHERE execution_id = :executionId AND component_id = :componentId AND entity_value_id = :entityValueId")
    abstract fun getEntityAttachmentsByIds(executionId: Int, componentId: Int, entityValueId: Int): List<AttachmentEntityData>

    fun getAttachmentsEntitiesByIds(executionId: Int, componentId: Int, entityValueId: Int) =
        getEntityAttachmentsByIds(executionId, componentId, entityValueId)

    @Query("SELECT * FROM selected_chains WHERE execution_id = :executionId")
    abstract fun getSelectedChainsByExecutionId(executionId: Int): List<SelectedChainData>

    @Query("SELECT * FROM selected_questions WHERE execution_id = :executionId")
    abstract fun getSelectedQuestionsByExecutionId(executionId: Int): List<SelectedQuestion>

    @Query("SELECT * FROM selected_components WHERE execution_id = :executionId")
    abstract fun getSelectedComponentsByExecutionId(executionId: Int): List<SelectedComponent>

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId")
    abstract fun getComponentParamsByExecutionId(executionId: Int): List<ComponentParamsData>

    fun getComponentParamsForExecutions(executionId: Int) = getComponentParamsByExecutionId(executionId)

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId AND component_id = :componentId")
    abstract fun getComponentParamsByComponentId(executionId: Int, componentId: Int): List<ComponentParamsData>

    fun getComponentParamsData(executionId: Int, componentId: Int) =
        getComponentParamsByComponentId(executionId, componentId)

    @Query("SELECT * FROM read_only_answers WHERE execution_id = :executionId")
    abstract fun getReadOnlyAnswersByExecutionId(executionId: Int): List<ReadOnlyAnswer>

    @Query("SELECT * FROM labels WHERE execution_id = :executionId")
    abstract fun getLabelsByExecutionId(executionId: Int): List<LabelData>

    @Query("SELECT * FROM labels WHERE execution_id = :executionId AND chain_id = :chainId")
    abstract fun getLabelsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<LabelData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredChains(data: List<AnsweredChainData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredQuestions(data: List<AnsweredQuestionData>)

    // IGNORE leaves an existing row untouched on a key clash, so this only adds components that
    // are not stored yet. insertAnsweredComponents overwrites them instead.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOrIgnoreAnsweredComponents(data: List<AnsweredComponentData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredComponents(data: List<AnsweredComponentData>)

    // Matches on the primary key. If no row exists, nothing is written, so a component must be
    // inserted before it can be updated this way.
    @Update
    abstract fun updateAnsweredComponent(data: AnsweredComponentData)

    @Query("SELECT * FROM answered_chains WHERE execution_id = :executionId ORDER BY answered_position ASC")
    abstract fun getAnsweredChainsByExecutionId(executionId: Int): List<AnsweredChainData>

    // An empty positions list makes the IN filter match nothing, so the result is empty.
    @Query("SELECT * FROM answered_chains WHERE execution_id = :executionId AND id = :chainId AND answered_position IN (:positions) ORDER BY answered_position ASC")
    abstract fun getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId: Int, chainId: Int, positions: List<Int>): List<AnsweredChainData>

    // Sorted by answered_position and then position, so the rows of each answered position stay
    // together.
    @Query("SELECT * FROM answered_questions WHERE execution_id = :executionId ORDER BY answered_position ASC, position ASC")
    abstract fun getAnsweredQuestionsByExecutionId(executionId: Int): List<AnsweredQuestionData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId ORDER BY answered_position ASC, position ASC")
    abstract fun getAllAnsweredComponent(executionId: Int): List<AnsweredComponentData>

    // This one-argument overload forwards to getAllAnsweredComponent. The other overloads of this
    // name are queries that add chain, answered position, question and component filters, and
    // argument count picks between them.
    fun getAnsweredComponentByExecutionId(executionId: Int) = getAllAnsweredComponent(executionId)

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY answered_position ASC, position ASC")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int): List<AnsweredComponentData>

    // Without a question filter, a component id shared by several questions at the same answered
    // position returns several rows, sorted by position.
    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND id = :componentId ORDER BY position ASC")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND question_id = :questionId AND id = :componentId")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int, componentId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition ORDER BY position ASC")
    abstract fun getAnsweredComponentsByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND question_id = :questionId ORDER BY position ASC")
    abstract fun getAnsweredComponentsByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int): List<AnsweredComponentData>

    // Picks the non-null string answer with the lowest answered_position, or null when there is
    // none. For example, null at position 0 and "a" at position 1 gives "a".
    @Query("SELECT string_answer FROM answered_components WHERE execution_id = :executionId AND id = :componentId AND string_answer IS NOT NULL ORDER BY answered_position ASC LIMIT 1")
    abstract fun getStringAnswer(executionId: Int, componentId: Int): String?

    @Query("SELECT numeric_answer FROM answered_components WHERE execution_id = :executionId AND id = :componentId AND numeric_answer IS NOT NULL ORDER BY answered_position ASC LIMIT 1")
    abstract fun getNumericAnswer(executionId: Int, componentId: Int): Double?

    @Query("SELECT * FROM file_attachments WHERE execution_id = :executionId AND id IN (:ids)")
    abstract fun getFileAttachmentDatas(executionId: Int, ids: List<Int>): List<FileAttachmentData>

    // Returns every attachment of the execution, while the overload above keeps only the given
    // ids.
    @Query("SELECT * FROM file_attachments WHERE execution_id = :executionId")
    abstract fun getFileAttachmentDatas(executionId: Int): List<FileAttachmentData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setFileAttachmentData(data: FileAttachmentData)

    // @Delete finds the row by the primary key of the given object; its other fields are not
    // compared.
    @Delete
    abstract fun deleteFileAttachmentData(data: FileAttachmentData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setAnsweredTrackPointData(data: AnsweredTrackPointData)

    // Removes every track point of one component at one chain and answered position, whatever
    // their times.
    @Query("DELETE FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId")
    abstract fun deleteAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int)

    // While subscribed, Room re-runs this query and emits a fresh list whenever
    // answered_track_points changes. Ties on time fall back to id.
    @Query("SELECT * FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY time ASC, id ASC")
    abstract fun listenAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): Flowable<List<AnsweredTrackPointData>>

    // Runs the same query as the listen method but returns one snapshot.
    @Query("SELECT * FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY time ASC, id ASC")
    abstract fun getAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredTrackPointData>

    // REPLACE overwrites a point with the same key. The update method below changes an existing
    // row by key and writes nothing if the row is absent.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setAnsweredPolygonPointItemsData(data: AnsweredGeoPointData)

    @Update
    abstract fun updateAnsweredPolygonPointItemsData(data: AnsweredGeoPointData)

    // Coordinates are matched with exact floating-point equality, so lat and lon must equal the
    // stored values exactly: 55.75 does not match a stored 55.7500001. LIMIT 1 keeps one row when
    // several points share those coordinates.
    @Query("SELECT * FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId AND coord_x = :lat AND coord_y = :lon LIMIT 1")
    abstract fun getAnsweredPolygonPointItemsDataByExecutionIdAndGeo(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int, lat: Double, lon: Double): AnsweredGeoPointData

    // Sorted by point_order, with ties falling back to id.
    @Query("SELECT * FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY point_order ASC, id ASC")
    abstract fun getAnsweredPolygonPointItemsDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredGeoPointData>

    // Also uses exact coordinate equality, and removes every point of that component at those
    // coordinates, not just one.
    @Query("DELETE FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId AND coord_x = :lat AND coord_y = :lon")
    abstract fun deleteAnsweredPolygonPointItemsDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int, lat: Double, lon: Double)

    // Room runs the whole method in one transaction, so if any delete throws, none of them take
    // effect. The method is open so the generated subclass can wrap it.
    @Transaction
    open fun deleteExecution(executionId: Int) {
        // The executions table holds the execution under id rather than execution_id, so it needs
        // its own statement before the loop.
        execute("DELETE FROM executions WHERE id = ?", executionId)
        // Table names cannot be bound as SQL parameters, so they are written into the string,
        // while the execution id goes through the ? placeholder.
        EXECUTION_TABLES.forEach { execute("DELETE FROM $it WHERE execution_id = ?", executionId) }
    }

    // Day track locations stay
    @Transaction
    open fun deleteAll() {
        (EXECUTION_TABLES + "executions" + "states").forEach { execute("DELETE FROM $it") }
    }

    // Runs raw SQL on the writable database behind Room, binding args to the ? placeholders in
    // order. It returns nothing.
    private fun execute(sql: String, vararg args: Any) = db.openHelper.writableDatabase.execSQL(sql, args)
}
