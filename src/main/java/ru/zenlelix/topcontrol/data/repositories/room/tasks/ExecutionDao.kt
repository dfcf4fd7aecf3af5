package ru.zenlelix.topcontrol.data.repositories.room.tasks

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Flowable

import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredGeoPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredQuestionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredTrackPointData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.FileAttachmentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.AttachmentEntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ChainToChain
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentCondition
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ComponentParamsData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.EntityValueData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ExecutionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LabelData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.LocationData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.Question
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.ReadOnlyAnswer
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedChainData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedComponent
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.SelectedQuestion
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template.Stage

/**
 * Executions: their templates (reserve data), answers, answer files and track/polygon points,
 * plus the agent's day-track locations.
 */
@Dao
abstract class ExecutionDao {

    // *****************
    // Day track locations
    // *****************

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocationData(data: LocationData)

    @Query("SELECT * FROM locations ORDER BY time ASC")
    abstract fun getLocationData(): List<LocationData>

    @Query("SELECT * FROM locations WHERE track_id = :trackId ORDER BY time ASC")
    abstract fun getLocationData(trackId: Int): List<LocationData>

    @Query("SELECT COUNT(*) FROM locations")
    abstract fun getLocationDataSize(): Int

    @Query("DELETE FROM locations")
    abstract fun deleteLocationData()

    // *****************
    // Reserve data (template) inserts
    // *****************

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

    // *****************
    // Reserve data (template) selects
    // *****************

    @Query("SELECT * FROM executions WHERE id = :executionId")
    abstract fun getExecution(executionId: Int): List<ExecutionData>

    @Update
    abstract fun updateExecution(data: ExecutionData)

    /**
     * Executions completed and waiting to be sent.
     */
    @Query("SELECT * FROM executions WHERE ready_to_send = 1")
    abstract fun geExecutionsComplete(): List<ExecutionData>

    @Query("SELECT * FROM chains WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getChainsByExecutionId(executionId: Int): List<ChainData>

    @Query("SELECT * FROM questions WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getQuestionsByExecutionId(executionId: Int): List<Question>

    @Query("SELECT * FROM questions WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY position ASC")
    abstract fun getQuestionsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<Question>

    @Query("SELECT * FROM components WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getComponentsByExecutionId(executionId: Int): List<ComponentData>

    @Query("SELECT * FROM components WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getComponentsData(executionId: Int): List<ComponentData>

    @Query("SELECT * FROM components WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY position ASC")
    abstract fun getComponentsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<ComponentData>

    @Query("SELECT * FROM components WHERE execution_id = :executionId AND chain_id = :chainId AND id = :componentId")
    abstract fun getComponentByFullInfo(executionId: Int, chainId: Int, componentId: Int): List<ComponentData>

    @Query("SELECT * FROM chain_to_chains WHERE execution_id = :executionId")
    abstract fun getChainToChainsByExecutionId(executionId: Int): List<ChainToChain>

    @Query("SELECT * FROM component_conditions WHERE execution_id = :executionId")
    abstract fun getComponentConditionDataByExecutionId(executionId: Int): List<ComponentCondition>

    @Query("SELECT * FROM entities WHERE execution_id = :executionId")
    abstract fun getEntitiesByExecutionId(executionId: Int): List<EntityData>

    @Query("SELECT * FROM entities WHERE execution_id = :executionId")
    abstract fun getEntityByExecutionId(executionId: Int): List<EntityData>

    @Query("SELECT * FROM entities WHERE execution_id = :executionId AND component_id = :componentId")
    abstract fun getEntityById(executionId: Int, componentId: Int): List<EntityData>

    @Query("SELECT * FROM entity_values WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getEntityValuesByExecutionId(executionId: Int): List<EntityValueData>

    @Query("SELECT * FROM entity_values WHERE execution_id = :executionId ORDER BY position ASC")
    abstract fun getEntityValuesForExecution(executionId: Int): List<EntityValueData>

    @Query("SELECT * FROM entity_values WHERE execution_id = :executionId AND component_id = :componentId ORDER BY position ASC")
    abstract fun getEntityValuesByIds(executionId: Int, componentId: Int): List<EntityValueData>

    @Query("SELECT * FROM attachment_entities WHERE execution_id = :executionId")
    abstract fun getAttachmentsEntitiesByExecutionId(executionId: Int): List<AttachmentEntityData>

    @Query("SELECT * FROM attachment_entities WHERE execution_id = :executionId AND component_id = :componentId AND entity_value_id = :entityValueId")
    abstract fun getEntityAttachmentsByIds(executionId: Int, componentId: Int, entityValueId: Int): List<AttachmentEntityData>

    @Query("SELECT * FROM attachment_entities WHERE execution_id = :executionId AND component_id = :componentId AND entity_value_id = :entityValueId")
    abstract fun getAttachmentsEntitiesByIds(executionId: Int, componentId: Int, entityValueId: Int): List<AttachmentEntityData>

    @Query("SELECT * FROM selected_chains WHERE execution_id = :executionId")
    abstract fun getSelectedChainsByExecutionId(executionId: Int): List<SelectedChainData>

    @Query("SELECT * FROM selected_questions WHERE execution_id = :executionId")
    abstract fun getSelectedQuestionsByExecutionId(executionId: Int): List<SelectedQuestion>

    @Query("SELECT * FROM selected_components WHERE execution_id = :executionId")
    abstract fun getSelectedComponentsByExecutionId(executionId: Int): List<SelectedComponent>

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId")
    abstract fun getComponentParamsByExecutionId(executionId: Int): List<ComponentParamsData>

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId")
    abstract fun getComponentParamsForExecutions(executionId: Int): List<ComponentParamsData>

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId AND component_id = :componentId")
    abstract fun getComponentParamsByComponentId(executionId: Int, componentId: Int): List<ComponentParamsData>

    @Query("SELECT * FROM component_params WHERE execution_id = :executionId AND component_id = :componentId")
    abstract fun getComponentParamsData(executionId: Int, componentId: Int): List<ComponentParamsData>

    @Query("SELECT * FROM read_only_answers WHERE execution_id = :executionId")
    abstract fun getReadOnlyAnswersByExecutionId(executionId: Int): List<ReadOnlyAnswer>

    @Query("SELECT * FROM labels WHERE execution_id = :executionId")
    abstract fun getLabelsByExecutionId(executionId: Int): List<LabelData>

    @Query("SELECT * FROM labels WHERE execution_id = :executionId AND chain_id = :chainId")
    abstract fun getLabelsByExecutionIdAndChainId(executionId: Int, chainId: Int): List<LabelData>

    // *****************
    // Answers
    // *****************

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredChains(data: List<AnsweredChainData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredQuestions(data: List<AnsweredQuestionData>)

    /**
     * Components already stored keep their answers.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertOrIgnoreAnsweredComponents(data: List<AnsweredComponentData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAnsweredComponents(data: List<AnsweredComponentData>)

    @Update
    abstract fun updateAnsweredComponent(data: AnsweredComponentData)

    @Query("SELECT * FROM answered_chains WHERE execution_id = :executionId ORDER BY answered_position ASC")
    abstract fun getAnsweredChainsByExecutionId(executionId: Int): List<AnsweredChainData>

    @Query("SELECT * FROM answered_chains WHERE execution_id = :executionId AND id = :chainId AND answered_position IN (:positions) ORDER BY answered_position ASC")
    abstract fun getAnsweredChainsByExecutionIdAndChainIdAndPositions(executionId: Int, chainId: Int, positions: List<Int>): List<AnsweredChainData>

    @Query("SELECT * FROM answered_questions WHERE execution_id = :executionId ORDER BY answered_position ASC, position ASC")
    abstract fun getAnsweredQuestionsByExecutionId(executionId: Int): List<AnsweredQuestionData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId ORDER BY answered_position ASC, position ASC")
    abstract fun getAllAnsweredComponent(executionId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId ORDER BY answered_position ASC, position ASC")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId ORDER BY answered_position ASC, position ASC")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND id = :componentId ORDER BY position ASC")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND question_id = :questionId AND id = :componentId")
    abstract fun getAnsweredComponentByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int, componentId: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition ORDER BY position ASC")
    abstract fun getAnsweredComponentsByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int): List<AnsweredComponentData>

    @Query("SELECT * FROM answered_components WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND question_id = :questionId ORDER BY position ASC")
    abstract fun getAnsweredComponentsByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, questionId: Int): List<AnsweredComponentData>

    /**
     * The first stored string answer of the component in the execution, or null.
     */
    @Query("SELECT string_answer FROM answered_components WHERE execution_id = :executionId AND id = :componentId AND string_answer IS NOT NULL ORDER BY answered_position ASC LIMIT 1")
    abstract fun getStringAnswer(executionId: Int, componentId: Int): String?

    /**
     * The first stored numeric answer of the component in the execution, or null.
     */
    @Query("SELECT numeric_answer FROM answered_components WHERE execution_id = :executionId AND id = :componentId AND numeric_answer IS NOT NULL ORDER BY answered_position ASC LIMIT 1")
    abstract fun getNumericAnswer(executionId: Int, componentId: Int): Double?

    // *****************
    // Answer files
    // *****************

    @Query("SELECT * FROM file_attachments WHERE execution_id = :executionId AND id IN (:ids)")
    abstract fun getFileAttachmentDatas(executionId: Int, ids: List<Int>): List<FileAttachmentData>

    @Query("SELECT * FROM file_attachments WHERE execution_id = :executionId")
    abstract fun getFileAttachmentDatas(executionId: Int): List<FileAttachmentData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setFileAttachmentData(data: FileAttachmentData)

    @Delete
    abstract fun deleteFileAttachmentData(data: FileAttachmentData)

    // *****************
    // Track and polygon points
    // *****************

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setAnsweredTrackPointData(data: AnsweredTrackPointData)

    @Query("DELETE FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId")
    abstract fun deleteAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int)

    /**
     * Emits the points again on every change of the table.
     */
    @Query("SELECT * FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY time ASC, id ASC")
    abstract fun listenAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): Flowable<List<AnsweredTrackPointData>>

    @Query("SELECT * FROM answered_track_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY time ASC, id ASC")
    abstract fun getAnsweredTrackPointDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredTrackPointData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setAnsweredPolygonPointItemsData(data: AnsweredGeoPointData)

    @Update
    abstract fun updateAnsweredPolygonPointItemsData(data: AnsweredGeoPointData)

    @Query("SELECT * FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId AND coord_x = :lat AND coord_y = :lon LIMIT 1")
    abstract fun getAnsweredPolygonPointItemsDataByExecutionIdAndGeo(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int, lat: Double, lon: Double): AnsweredGeoPointData

    @Query("SELECT * FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId ORDER BY point_order ASC, id ASC")
    abstract fun getAnsweredPolygonPointItemsDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int): List<AnsweredGeoPointData>

    @Query("DELETE FROM answered_geo_points WHERE execution_id = :executionId AND chain_id = :chainId AND answered_position = :answeredPosition AND component_id = :componentId AND coord_x = :lat AND coord_y = :lon")
    abstract fun deleteAnsweredPolygonPointItemsDataByExecutionId(executionId: Int, chainId: Int, answeredPosition: Int, componentId: Int, lat: Double, lon: Double)

    // *****************
    // Deletes
    // *****************

    @Query("DELETE FROM executions WHERE id = :executionId")
    protected abstract fun deleteExecutionRow(executionId: Int)

    @Query("DELETE FROM stages WHERE execution_id = :executionId")
    protected abstract fun deleteStages(executionId: Int)

    @Query("DELETE FROM chains WHERE execution_id = :executionId")
    protected abstract fun deleteChains(executionId: Int)

    @Query("DELETE FROM questions WHERE execution_id = :executionId")
    protected abstract fun deleteQuestions(executionId: Int)

    @Query("DELETE FROM chain_to_chains WHERE execution_id = :executionId")
    protected abstract fun deleteChainToChains(executionId: Int)

    @Query("DELETE FROM component_conditions WHERE execution_id = :executionId")
    protected abstract fun deleteComponentConditions(executionId: Int)

    @Query("DELETE FROM components WHERE execution_id = :executionId")
    protected abstract fun deleteComponents(executionId: Int)

    @Query("DELETE FROM component_params WHERE execution_id = :executionId")
    protected abstract fun deleteComponentParams(executionId: Int)

    @Query("DELETE FROM entities WHERE execution_id = :executionId")
    protected abstract fun deleteEntities(executionId: Int)

    @Query("DELETE FROM entity_values WHERE execution_id = :executionId")
    protected abstract fun deleteEntityValues(executionId: Int)

    @Query("DELETE FROM attachment_entities WHERE execution_id = :executionId")
    protected abstract fun deleteAttachmentsEntities(executionId: Int)

    @Query("DELETE FROM selected_chains WHERE execution_id = :executionId")
    protected abstract fun deleteSelectedChains(executionId: Int)

    @Query("DELETE FROM selected_questions WHERE execution_id = :executionId")
    protected abstract fun deleteSelectedQuestions(executionId: Int)

    @Query("DELETE FROM selected_components WHERE execution_id = :executionId")
    protected abstract fun deleteSelectedComponents(executionId: Int)

    @Query("DELETE FROM read_only_answers WHERE execution_id = :executionId")
    protected abstract fun deleteReadOnlyAnswers(executionId: Int)

    @Query("DELETE FROM labels WHERE execution_id = :executionId")
    protected abstract fun deleteLabels(executionId: Int)

    @Query("DELETE FROM answered_chains WHERE execution_id = :executionId")
    protected abstract fun deleteAnsweredChains(executionId: Int)

    @Query("DELETE FROM answered_questions WHERE execution_id = :executionId")
    protected abstract fun deleteAnsweredQuestions(executionId: Int)

    @Query("DELETE FROM answered_components WHERE execution_id = :executionId")
    protected abstract fun deleteAnsweredComponents(executionId: Int)

    @Query("DELETE FROM file_attachments WHERE execution_id = :executionId")
    protected abstract fun deleteFileAttachments(executionId: Int)

    @Query("DELETE FROM answered_track_points WHERE execution_id = :executionId")
    protected abstract fun deleteAnsweredTrackPoints(executionId: Int)

    @Query("DELETE FROM answered_geo_points WHERE execution_id = :executionId")
    protected abstract fun deleteAnsweredGeoPoints(executionId: Int)

    /**
     * Removes the execution with its template, answers, answer files and points.
     */
    @Transaction
    open fun deleteExecution(executionId: Int) {
        deleteExecutionRow(executionId)
        deleteStages(executionId)
        deleteChains(executionId)
        deleteQuestions(executionId)
        deleteChainToChains(executionId)
        deleteComponentConditions(executionId)
        deleteComponents(executionId)
        deleteComponentParams(executionId)
        deleteEntities(executionId)
        deleteEntityValues(executionId)
        deleteAttachmentsEntities(executionId)
        deleteSelectedChains(executionId)
        deleteSelectedQuestions(executionId)
        deleteSelectedComponents(executionId)
        deleteReadOnlyAnswers(executionId)
        deleteLabels(executionId)
        deleteAnsweredChains(executionId)
        deleteAnsweredQuestions(executionId)
        deleteAnsweredComponents(executionId)
        deleteFileAttachments(executionId)
        deleteAnsweredTrackPoints(executionId)
        deleteAnsweredGeoPoints(executionId)
    }

    @Query("DELETE FROM executions")
    protected abstract fun deleteAllExecutions()

    @Query("DELETE FROM stages")
    protected abstract fun deleteAllStages()

    @Query("DELETE FROM chains")
    protected abstract fun deleteAllChains()

    @Query("DELETE FROM questions")
    protected abstract fun deleteAllQuestions()

    @Query("DELETE FROM chain_to_chains")
    protected abstract fun deleteAllChainToChains()

    @Query("DELETE FROM component_conditions")
    protected abstract fun deleteAllComponentConditions()

    @Query("DELETE FROM components")
    protected abstract fun deleteAllComponents()

    @Query("DELETE FROM component_params")
    protected abstract fun deleteAllComponentParams()

    @Query("DELETE FROM entities")
    protected abstract fun deleteAllEntities()

    @Query("DELETE FROM entity_values")
    protected abstract fun deleteAllEntityValues()

    @Query("DELETE FROM attachment_entities")
    protected abstract fun deleteAllAttachmentsEntities()

    @Query("DELETE FROM selected_chains")
    protected abstract fun deleteAllSelectedChains()

    @Query("DELETE FROM selected_questions")
    protected abstract fun deleteAllSelectedQuestions()

    @Query("DELETE FROM selected_components")
    protected abstract fun deleteAllSelectedComponents()

    @Query("DELETE FROM read_only_answers")
    protected abstract fun deleteAllReadOnlyAnswers()

    @Query("DELETE FROM labels")
    protected abstract fun deleteAllLabels()

    @Query("DELETE FROM states")
    protected abstract fun deleteAllStates()

    @Query("DELETE FROM answered_chains")
    protected abstract fun deleteAllAnsweredChains()

    @Query("DELETE FROM answered_questions")
    protected abstract fun deleteAllAnsweredQuestions()

    @Query("DELETE FROM answered_components")
    protected abstract fun deleteAllAnsweredComponents()

    @Query("DELETE FROM file_attachments")
    protected abstract fun deleteAllFileAttachments()

    @Query("DELETE FROM answered_track_points")
    protected abstract fun deleteAllAnsweredTrackPoints()

    @Query("DELETE FROM answered_geo_points")
    protected abstract fun deleteAllAnsweredGeoPoints()

    /**
     * Clears every execution with its template, states, answers, answer files and points. Day
     * track locations stay.
     */
    @Transaction
    open fun deleteAll() {
        deleteAllExecutions()
        deleteAllStages()
        deleteAllChains()
        deleteAllQuestions()
        deleteAllChainToChains()
        deleteAllComponentConditions()
        deleteAllComponents()
        deleteAllComponentParams()
        deleteAllEntities()
        deleteAllEntityValues()
        deleteAllAttachmentsEntities()
        deleteAllSelectedChains()
        deleteAllSelectedQuestions()
        deleteAllSelectedComponents()
        deleteAllReadOnlyAnswers()
        deleteAllLabels()
        deleteAllStates()
        deleteAllAnsweredChains()
        deleteAllAnsweredQuestions()
        deleteAllAnsweredComponents()
        deleteAllFileAttachments()
        deleteAllAnsweredTrackPoints()
        deleteAllAnsweredGeoPoints()
    }
}
