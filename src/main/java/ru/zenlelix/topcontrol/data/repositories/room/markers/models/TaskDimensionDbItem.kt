/*
 * Stores one task dimension as a row of the dimensions table, keyed by execution id and list
 * position. The secondary constructor builds the row from a TaskDimensionItem. parse() restores
 * only itemId, name and value.
 */
package ru.zenlelix.topcontrol.data.repositories.room.markers.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import ru.zenlelix.topcontrol.data.models.tasks.TaskDimensionItem

@Entity(tableName = "dimensions", primaryKeys = ["execution_id", "internal_id"])
class TaskDimensionDbItem(
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "type") var type: String?,
    @ColumnInfo(name = "execution_id") var taskId: Int,
    @ColumnInfo(name = "internal_id") var internalId: Int,
    @ColumnInfo(name = "item_id") var itemId: Int,
    @ColumnInfo(name = "name") var name: String?,
    @ColumnInfo(name = "value") var value: String?
) {

    /**
     * id and taskId both take the execution id, and internalId takes the index. For example, the
     * third dimension of execution 42 gets key (42, 2).
     */
    @Ignore
    constructor(item: TaskDimensionItem, executionId: Int, type: String?, index: Int) :
            this(executionId, type, executionId, index, item.id, item.name, item.value)

    fun parse(): TaskDimensionItem = TaskDimensionItem(itemId, name, value)
}
