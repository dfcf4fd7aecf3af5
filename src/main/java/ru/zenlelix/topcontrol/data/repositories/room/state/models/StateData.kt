package ru.zenlelix.topcontrol.data.repositories.room.state.models

import androidx.room.ColumnInfo
import androidx.room.Entity

// answerId: an entity value id, or -1 for a component answered without a list answer
@Entity(tableName = "states", primaryKeys = ["stage_id", "component_id", "answer_id"])
data class StateData(
    @ColumnInfo(name = "stage_id") val stageId: Int,
    @ColumnInfo(name = "component_id") val componentId: Int,
    @ColumnInfo(name = "answer_id") val answerId: Int,
    @ColumnInfo(name = "color") val color: String?
)
