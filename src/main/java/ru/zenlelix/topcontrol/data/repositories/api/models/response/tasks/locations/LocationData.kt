/*
 * Turns one location entry into a MarkerItem: parse throws unless isValid passes, then replaces id
 * with the content hash of the coordinate list, so equal coordinates give equal ids. It parses
 * each nested TaskData, stamps it with that id and coord, and takes the tint from the task
 * markers. Because parse writes the id field, the object itself changes.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.locations

import com.google.gson.annotations.SerializedName
import ru.zenlelix.topcontrol.data.common.Parseble
import ru.zenlelix.topcontrol.data.models.tasks.MarkerItem
import ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task.TaskData
import ru.zenlelix.topcontrol.utils.ui.TopUtils

class LocationData : Parseble<MarkerItem>{
    @SerializedName("tasks")
    var tasks : ArrayList<TaskData>? = null
    var id: Int = 0

    var name: String? = null
    private var address: String? = null
    var marker: String? = null
    private var coord: ArrayList<Double>? = null
    private var research: Boolean? = null

    override fun isValid(): Boolean {
        return TopUtils.assertNotNull(this::class.java.name, tasks, coord)
    }

    override fun parse(): MarkerItem {
        if (!isValid())
            throw Throwable("incorrect server data")

        // The marker id is derived from the location's coordinates
        id = coord?.hashCode() ?: id

        // These values replace the markerId 0 and the task's own coord set by TaskData.parse;
        // tasks!! rests on the isValid check.
        val tasks = tasks!!.map { task -> task.parse().apply {
            markerId = this@LocationData.id
            coord = this@LocationData.coord
        } }

        var tintUrl: String? = "http://default"
        var markerPriority = 0

        // Pick the marker of the task with the highest priority
        for (item in tasks)
            // Starting at 0 with a strict >, priority 0 never wins and ties keep the first:
            // priorities 2, 5, 5 pick the first 5.
            if (item.markerPriority > markerPriority && item.marker != null){
                markerPriority = item.markerPriority
                tintUrl = item.marker
            }

        return MarkerItem(
            id = id, coord = coord!!, name = name, address = address,
            marker = marker, task = tasks, research = research,
            markerPriority = markerPriority, tintUrl = tintUrl
        )
    }
}
