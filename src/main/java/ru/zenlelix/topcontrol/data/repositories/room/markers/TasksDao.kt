/*
 * Declares the Room queries that read and write the tasks table and its child tables: dimensions,
 * measures, tracks, polygon, mark_attachments and mark_attachments_data. Room generates the
 * implementation. Methods that return Single run their query when subscribed, and the rest block
 * the calling thread. SaveMarkersSubscribe combines deleteTasks with the REPLACE inserts to swap
 * out all tasks of one type.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskDimensionDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskFileAttachmentDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskMeasureDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskPolygonDbItem
import ru.zenlelix.topcontrol.data.repositories.room.markers.models.TaskTrackDbItem

/**
 * Interface that provides action room tasks database.
 */
@Dao
interface TasksDao {

    // *****************
    // Insert database action
    // *****************

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTasks(tasks: List<TaskDbItem>)

    /**
     * A row that conflicts with a stored one is skipped and the stored row stays, unlike
     * insertTasks, which replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTasksIfNotExist(tasks: List<TaskDbItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: TaskDbItem)

    /**
     * Rows are matched by primary key, so an item with no stored row changes nothing.
     */
    @Update
    fun update(tasks: List<TaskDbItem>)

    @Delete
    fun delete(vararg tasks: TaskDbItem)

    /**
     * REPLACE removes any stored row that conflicts on a key before inserting the new one, so
     * resending the same child rows does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDimensions(data: List<TaskDimensionDbItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMeasures(data: List<TaskMeasureDbItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTracks(data: List<TaskTrackDbItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPolygon(data: List<TaskPolygonDbItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAttachmentsData(data: List<TaskFileAttachmentDbItem>)


    // *****************
    // Delete database action
    // *****************

    @Query("DELETE FROM tasks")
    fun deleteAll()

    /**
     * Touches only the tasks table, so the dimensions, measures, tracks and polygon rows of the
     * removed tasks stay in place.
     */
    @Query("DELETE FROM tasks WHERE type = :type")
    fun deleteTasks(type: String)

    /**
     * An empty ids list expands to an empty IN list, which matches no row.
     */
    @Query("DELETE FROM tasks WHERE internal_id IN (:ids)")
    fun deleteTasksWithIds(ids: List<Int>)

    @Query("DELETE FROM dimensions")
    fun deleteDimensions()

    /**
     * Overload of the table-wide deleteDimensions; this one keeps rows of other types.
     */
    @Query("DELETE FROM dimensions WHERE type = :type")
    fun deleteDimensions(type: String)

    @Query("DELETE FROM dimensions WHERE id IN (:ids)")
    fun deleteDimensionsWithIds(ids: List<Int>)

    @Query("DELETE FROM measures")
    fun deleteMeasures()

    @Query("DELETE FROM measures WHERE type = :type")
    fun deleteMeasures(type: String)

    @Query("DELETE FROM measures WHERE id IN (:ids)")
    fun deleteMeasuresWithIds(ids: List<Int>)

    @Query("DELETE FROM tracks WHERE id IN (:ids)")
    fun deleteTracksWithIds(ids: List<Int>)

    @Query("DELETE FROM polygon WHERE id IN (:ids)")
    fun deletePolygonWithIds(ids: List<Int>)

    @Query("DELETE FROM mark_attachments")
    fun deleteFileAttachments()

    @Query("DELETE FROM mark_attachments WHERE type = :type")
    fun deleteFileAttachments(type: String)

    @Query("DELETE FROM mark_attachments WHERE id IN (:ids)")
    fun deleteFileAttachmentsWithIds(ids: List<Int>)

    @Query("DELETE FROM mark_attachments_data WHERE id IN (:ids)")
    fun deleteAttachmentsDataWithIds(ids: List<Int>)


    // *****************
    // Select database action
    // *****************

    @Query("SELECT * FROM tasks")
    fun getAllTasks(): Single<List<TaskDbItem>>

    @Query("SELECT * FROM tasks WHERE type = :type")
    fun getAllTasksWithType(type: String): Single<List<TaskDbItem>>

    /**
     * Both defaults apply when omitted, and secondType is a single bound value inside NOT IN. A
     * row whose type or cleaning_type is NULL fails the comparison and is not returned.
     */
    @Query("SELECT * FROM tasks WHERE type != :firstType AND cleaning_type NOT IN (:secondType)")
    fun getAllNotWithThisTypeTasks(firstType: String = "new", secondType: String = "TYPE_TESTS_NEW"): Single<List<TaskDbItem>>

    /**
     * Uses cleaning_type "visible" when only type is given.
     */
    @Query("SELECT * FROM tasks WHERE type = :type AND cleaning_type = :cleaningType")
    fun getAllTasksWithTypeAndCleaningType(type: String, cleaningType: String = "visible"): Single<List<TaskDbItem>>

    /**
     * Returns null when no row has this executionId; if several rows share it, LIMIT 1 picks one.
     */
    @Query("SELECT * FROM tasks WHERE execution_id = :executionId LIMIT 1")
    fun getTask(executionId: Int): TaskDbItem?

    @Query("SELECT * FROM tasks WHERE execution_id = :executionId LIMIT 1")
    fun loadTask(executionId: Int): Single<TaskDbItem>

    /**
     * Wraps the result in a list, so a missing task yields an empty list rather than an error on
     * the Single.
     */
    @Query("SELECT * FROM tasks WHERE execution_id = :executionId LIMIT 1")
    fun loadTaskOrEmpty(executionId: Int): Single<List<TaskDbItem>>

    @Query("SELECT * FROM tasks WHERE type = :type")
    fun getTasksBYType(type: String): List<TaskDbItem>

    /**
     * A null markerId binds NULL, and marker_id = NULL matches no row, so the result is then
     * empty.
     */
    @Query("SELECT * FROM tasks WHERE marker_id = :markerId AND type = :type")
    fun getTasksByMarkerIdAndType(markerId: Int?, type: String): List<TaskDbItem>

    /**
     * Keeps tasks whose current_execution_time is below from and whose planned_execution_time is
     * above to. For example, from 100 and to 50 keep a row with 90 and 60.
     */
    @Query("SELECT * FROM tasks WHERE current_execution_time < :from AND planned_execution_time > :to")
    fun getAllTasksInPlannedStartTimeInterval(from: Long, to: Long): List<TaskDbItem>

    /**
     * LIKE lets type carry % or _ wildcards, and SQLite compares ASCII letters case-insensitively
     * here, unlike the = used on the tasks table. The same holds for the four queries below.
     */
    @Query("SELECT * FROM dimensions WHERE type LIKE :type ORDER BY execution_id ASC")
    fun getDimensionsByType(type: String): List<TaskDimensionDbItem>

    @Query("SELECT * FROM mark_attachments WHERE type LIKE :type ORDER BY execution_id ASC")
    fun getFileAttachmentsByType(type: String): List<TaskFileAttachmentDbItem>

    @Query("SELECT * FROM measures WHERE type LIKE :type ORDER BY execution_id ASC")
    fun getMeasuresByType(type: String): List<TaskMeasureDbItem>

    @Query("SELECT * FROM tracks WHERE type LIKE :type ORDER BY execution_id ASC")
    fun getTracksByType(type: String): List<TaskTrackDbItem>

    @Query("SELECT * FROM polygon WHERE type LIKE :type ORDER BY execution_id ASC")
    fun getPolygonsByType(type: String): List<TaskPolygonDbItem>

    @Query("SELECT * FROM dimensions WHERE execution_id = :taskId ORDER BY internal_id ASC")
    fun getDimensionsById(taskId: Int): List<TaskDimensionDbItem>

    /**
     * The attachment table links to tasks through task_id rather than execution_id.
     */
    @Query("SELECT * FROM mark_attachments WHERE task_id = :executionId ORDER BY internal_id ASC")
    fun getFileAttachmentsById(executionId: Int): List<TaskFileAttachmentDbItem>

    @Query("SELECT * FROM measures WHERE execution_id = :taskId ORDER BY internal_id ASC")
    fun getMeasuresById(taskId: Int): List<TaskMeasureDbItem>

    @Query("SELECT * FROM tracks WHERE execution_id = :taskId ORDER BY internal_id ASC")
    fun getTracksById(taskId: Int): List<TaskTrackDbItem>

    @Query("SELECT * FROM polygon WHERE execution_id = :taskId ORDER BY internal_id ASC")
    fun getPolygon(taskId: Int): List<TaskPolygonDbItem>

    /**
     * COUNT(execution_id) skips rows whose execution_id is NULL.
     */
    @Query("SELECT COUNT(execution_id) FROM tasks WHERE type = :type")
    fun getTasksCountWithType(type: String): Int
}
