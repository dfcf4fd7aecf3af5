/*
 * Holds one task as Gson fills it from the server and converts it to a TaskItem. parse throws
 * unless isValid accepts actorId and name, gives dimensions their indexes, parses dimensions and
 * measures, and copies the remaining fields one by one. When the task sits inside a location,
 * LocationData.parse later overwrites markerId and coord on the result.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class TaskData : Parseble<TaskItem>{
    /**
     * parse reads this with !!, so a missing execution_id throws a NullPointerException even
     * though isValid does not check it.
     */
    @SerializedName("execution_id") var executionId: Int? = null
    @SerializedName("issue_task_id") var issueTaskId: Int? = null
    @SerializedName("actor_id") var actorId: Int? = null
    var name: String? = null
    /**
     * parse multiplies both planned times by 1000, so 60 becomes 60000; the other timestamps are
     * passed unscaled.
     */
    @SerializedName("planned_start_time") var plannedStartTime: Long = 0
    @SerializedName("planned_finish_time") var plannedFinishTime: Long = 0
    @SerializedName("start_time") var startTime: Long = 0
    @SerializedName("end_time") var endTime: Long = 0
    var position: Int = 0
    var location: ArrayList<ArrayList<Double>>? = null
    private var address: String? = null
    @SerializedName("marker_image") var marker: String? = null
    var coord: ArrayList<Double>? = null
    private var instruction: String? = null
    var state: Int? = null
    /**
     * An explicit JSON null can overwrite this initializer, which is why parse falls back to the
     * same value.
     */
    @SerializedName("cleaning_type") var cleaningType: String? = "visible"
    @SerializedName("phone") var phone: String? = null
    @SerializedName("is_can_cancel") var isCanCancel: Boolean = true
    @SerializedName("reserved_at") var reservationTime: Long = 0
    @SerializedName("completed_at") var completionTime: Long = 0
    @SerializedName("death_time") var deathTime: Long = 0
    var distance = 0.0
    @SerializedName("research") var research: Boolean? = null
    @SerializedName("data") var taskDetails: TaskDetailsData? = null
    @SerializedName("marker_color") var iconColor: String? = null
    /**
     * LocationData.parse takes its tint from the task with the highest value here that also has a
     * marker.
     */
    @SerializedName("marker_priority") var markerPriority: Int = 0
    private var isInProgress: Boolean = false
    @SerializedName("backup") var backup: Boolean = false
    var polygon: List<List<Double>>? = null

    var measures: Collection<TaskMeasureData>? = null
    var dimensions: Collection<TaskDimensionData>? = null

    override fun isValid(): Boolean {
        return TopUtils.assertNotNull(this::class.java.name, actorId, name)
    }

    override fun parse(): TaskItem {
        if (!isValid())
            throw Throwable("incorrect server data")

        // Dimensions are numbered by their position in the list
        val dimensions = dimensions?.mapIndexed { index, dimension ->
            dimension.id = index
            // The index is written before parse runs, so three dimensions come out with ids 0, 1
            // and 2.
            dimension.parse()
        }

        // A null dimensions or measures collection stays null in the TaskItem.
        val measures = measures?.map { measure -> measure.parse() }

        // markerId starts at 0 here, and tintUrl receives marker_color, not marker_image.
        return TaskItem(
            executionId!!,
            id = "",
            severity = "",
            issueTaskId = issueTaskId,
            actorId = actorId!!,
            coord = coord,
            location = location,
            polygon = polygon,
            name = name!!,
            address = address,
            marker = marker,
            markerPriority = markerPriority,
            markerId = 0,
            tintUrl = iconColor,
            research = research,
            reservationTime = reservationTime,
            complationTime = completionTime,
            deathTime = deathTime,
            startTime = startTime,
            endTime = endTime,
            instructions = instruction,
            state = state,
            taskDetails = taskDetails,
            position = position,
            plannedStartTime = plannedStartTime * 1000,
            plannedFinishTime = plannedFinishTime * 1000,
            phone = phone,
            isInProgress = isInProgress,
            isCanCancel = isCanCancel,
            dimensions = dimensions,
            measures = measures,
            cleaningType = cleaningType ?: "visible",
            backup = backup,
            distance = distance
        )
    }
}
