/*
 * Converts the server's four marker groups into one MarkersDataItem. Executions arrive as
 * LocationData lists and become marker items, while tests arrive as bare TaskData lists and become
 * task items. isValid always returns true, so each element's own parse does the checking.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.locations

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.tasks.MarkersDataItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskData

class LocationsData : Parseble<MarkersDataItem>{
    @SerializedName("executions_available") var availableTasks : ArrayList<LocationData>? = null
    @SerializedName("executions_assigned") var assignedTasks : ArrayList<LocationData>? = null
    @SerializedName("tests_available") var availableTests : ArrayList<TaskData>? = null
    @SerializedName("tests_assigned") var assignedTests : ArrayList<TaskData>? = null

    override fun isValid(): Boolean {
        return true
    }

    override fun parse(): MarkersDataItem {
        // A missing group stays null rather than empty, element order is kept, and one element
        // whose parse throws aborts the whole conversion.
        val availableTasks = this@LocationsData.availableTasks?.map { it.parse() }
        val assignedTasks = this@LocationsData.assignedTasks?.map { it.parse() }
        val availableTests = this@LocationsData.availableTests?.map { it.parse() }
        val assignedTests = this@LocationsData.assignedTests?.map { it.parse() }

        return MarkersDataItem(
            tasksAvailable = availableTasks,
            tasksAssigned = assignedTasks,
            testingAvailable = availableTests,
            testingAssigned = assignedTests
        )
    }
}
