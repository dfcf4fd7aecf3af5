/*
 * Maps a measure entry to a TaskMeasureItem. id is 0 when absent, and name and value stay
 * nullable.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import ru.zenlelix.topcontrol.data.models.tasks.TaskMeasureItem

class TaskMeasureData {
    var id: Int = 0
    var name: String? = null
    var value: String? = null

    fun parse() = TaskMeasureItem(id, name, value)
}
