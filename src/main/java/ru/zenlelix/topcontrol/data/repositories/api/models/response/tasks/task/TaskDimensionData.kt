/*
 * Maps a dimension entry to a TaskDimensionItem. id is 0 when absent, and name and value stay
 * nullable.
 */
package ru.zenlelix.topcontrol.data.repositories.api.models.response.tasks.task

import ru.zenlelix.topcontrol.data.models.tasks.TaskDimensionItem

class TaskDimensionData {
    var id: Int = 0
    var name: String? = null
    var value: String? = null

    fun parse() = TaskDimensionItem(id, name, value)
}
