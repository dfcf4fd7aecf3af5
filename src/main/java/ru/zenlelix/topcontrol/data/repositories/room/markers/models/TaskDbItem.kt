/*
 * Maps a TaskItem to Room rows and back. The task itself goes into the tasks table. Measures,
 * dimensions, track points, polygon points and file URLs become rows of their own entity classes,
 * all keyed by the task's execution id. The secondary constructor fills both the columns and the
 * @Ignore lists, and parse() rebuilds a TaskItem from them. Room ignores @Ignore fields, so on a
 * row Room loads those lists stay null until they are set by hand, and parse() then yields null
 * for those parts.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskDetailsData

/**
 * internal_id is the primary key, and the secondary constructor sets it to the execution id. Two
 * TaskItems with the same execution id therefore map to the same row. Some column names differ
 * from the property names: plannedStartTime is stored in current_execution_time, and
 * plannedFinishTime in planned_execution_time.
 */
@Entity(tableName = "tasks")
class TaskDbItem(
    @PrimaryKey
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "execution_id") var executionId: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "cleaning_type") var cleaningType: String?,
    @ColumnInfo(name = "marker_id") var markerId: Int,
    @ColumnInfo(name = "current_execution_time") var plannedStartTime: Long,
    @ColumnInfo(name = "planned_execution_time") var plannedFinishTime: Long,
    @ColumnInfo(name = "coord_x") var coordX: Double?,
    @ColumnInfo(name = "coord_y") var coordY: Double?,
    @ColumnInfo(name = "item_id") var itemId: String,
    @ColumnInfo(name = "severity") var severity: String,
    @ColumnInfo(name = "issue_task_id") var issueTaskId: Int?,
    @ColumnInfo(name = "actor_id") var actorId: Int,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "address") var address: String?,
    @ColumnInfo(name = "marker") var marker: String?,
    @ColumnInfo(name = "marker_priority") var markerPriority: Int,
    @ColumnInfo(name = "tint_url") var tintUrl: String?,
    @ColumnInfo(name = "research") var research: Boolean?,
    @ColumnInfo(name = "reservation_time") var reservationTime: Long,
    @ColumnInfo(name = "complation_time") var complationTime: Long,
    @ColumnInfo(name = "death_time") var deathTime: Long,
    @ColumnInfo(name = "start_time") var startTime: Long,
    @ColumnInfo(name = "end_time") var endTime: Long,
    @ColumnInfo(name = "instructions") var instructions: String?,
    @ColumnInfo(name = "state") var state: Int?,
    @ColumnInfo(name = "position") var position: Int,
    @ColumnInfo(name = "phone") var phone: String?,
    @ColumnInfo(name = "is_in_progress") var isInProgress: Boolean,
    @ColumnInfo(name = "is_can_cancel") var isCanCancel: Boolean,
    @ColumnInfo(name = "backup") var backup: Boolean,
    @ColumnInfo(name = "distance") var distance: Double
) {

    // These child lists, like the others marked @Ignore below, live in memory only. Each element
    // is a row of its own entity class with its own table.
    @Ignore
    var measures: List<TaskMeasureDbItem>? = null

    @Ignore
    var dimensions: List<TaskDimensionDbItem>? = null

    @Ignore
    var location: List<TaskTrackDbItem>? = null

    @Ignore
    var polygon: List<TaskPolygonDbItem>? = null

    // Keeps the original TaskDetailsData so parse() can hand it back whole. Only its file URLs are
    // flattened into the taskDetails rows.
    @Ignore
    var taskDetailsSource: TaskDetailsData? = null

    @Ignore
    var taskDetails: List<TaskFileAttachmentDbItem>? = null

    // getOrNull turns a missing or short coord list into null coordinates instead of an exception.
    // For example, coord [55.7] gives coordX 55.7 and coordY null.
    @Ignore
    constructor(taskItem: TaskItem, type: String?) : this(
        internalId = taskItem.executionId,
        executionId = taskItem.executionId,
        type = type,
        cleaningType = taskItem.cleaningType,
        markerId = taskItem.markerId,
        plannedStartTime = taskItem.plannedStartTime,
        plannedFinishTime = taskItem.plannedFinishTime,
        coordX = taskItem.coord?.getOrNull(0),
        coordY = taskItem.coord?.getOrNull(1),
        itemId = taskItem.id,
        severity = taskItem.severity,
        issueTaskId = taskItem.issueTaskId,
        actorId = taskItem.actorId,
        name = taskItem.name,
        address = taskItem.address,
        marker = taskItem.marker,
        markerPriority = taskItem.markerPriority,
        tintUrl = taskItem.tintUrl,
        research = taskItem.research,
        reservationTime = taskItem.reservationTime,
        complationTime = taskItem.complationTime,
        deathTime = taskItem.deathTime,
        startTime = taskItem.startTime,
        endTime = taskItem.endTime,
        instructions = taskItem.instructions,
        state = taskItem.state,
        position = taskItem.position,
        phone = taskItem.phone,
        isInProgress = taskItem.isInProgress,
        isCanCancel = taskItem.isCanCancel,
        backup = taskItem.backup,
        distance = taskItem.distance
    ) {
        // Every child row takes the execution id as its owner and its list index as internal_id.
        // Together these form the primary key of the child tables, so list order becomes row
        // identity.
        val id = taskItem.executionId
        measures = taskItem.measures?.mapIndexed { index, item -> TaskMeasureDbItem(item, id, type, index) }
        dimensions = taskItem.dimensions?.mapIndexed { index, item -> TaskDimensionDbItem(item, id, type, index) }
        // A point with fewer than two numbers still produces a row, with lat or lng left null.
        location = taskItem.location?.mapIndexed { index, point ->
            TaskTrackDbItem(id, type, id, index, point.getOrNull(0), point.getOrNull(1))
        }
        polygon = taskItem.polygon?.mapIndexed { index, point ->
            TaskPolygonDbItem(id, type, id, index, point.getOrNull(0), point.getOrNull(1))
        }
        // When the TaskItem has no taskDetails, both this field and the file rows stay null.
        taskDetailsSource = taskItem.taskDetails
        // Files without a URL are dropped before indexing, so the indices stay contiguous. Files
        // with URLs a, null and b become rows 0 and 1. The row's id, executionId and taskId all
        // take the execution id.
        taskDetails = taskItem.taskDetails?.files
            ?.mapNotNull { it.url }
            ?.mapIndexed { index, url -> TaskFileAttachmentDbItem(id, type, id, id, index, url) }
    }

    // Rebuilds coord only when both parts are set. It drops any track or polygon point missing lat
    // or lng, so a stored point (1.0, null) disappears. taskDetails comes from the in-memory
    // source, not from the file rows. A null cleaningType falls back to "visible".
    fun parse(): TaskItem {
        val coord = if (coordX != null && coordY != null) arrayListOf(coordX!!, coordY!!) else null
        // type is assigned on the finished TaskItem through its property, after the constructor
        // call.
        return TaskItem(
            executionId,
            id = itemId,
            severity = severity,
            issueTaskId = issueTaskId,
            actorId = actorId,
            coord = coord,
            location = location?.filter { it.lat != null && it.lng != null }
                ?.mapTo(ArrayList()) { arrayListOf(it.lat!!, it.lng!!) },
            polygon = polygon?.filter { it.lat != null && it.lng != null }
                ?.map { listOf(it.lat!!, it.lng!!) },
            name = name,
            address = address,
            marker = marker,
            markerPriority = markerPriority,
            markerId = markerId,
            tintUrl = tintUrl,
            research = research,
            reservationTime = reservationTime,
            complationTime = complationTime,
            deathTime = deathTime,
            startTime = startTime,
            endTime = endTime,
            instructions = instructions,
            state = state,
            taskDetails = taskDetailsSource,
            position = position,
            plannedStartTime = plannedStartTime,
            plannedFinishTime = plannedFinishTime,
            phone = phone,
            isInProgress = isInProgress,
            isCanCancel = isCanCancel,
            dimensions = dimensions?.map { it.parse() },
            measures = measures?.map { it.parse() },
            cleaningType = cleaningType ?: "visible",
            backup = backup,
            distance = distance
        ).also { it.type = type }
    }
}
